/*
 * Fetches the list of information modules (plates) that are shown as tabs. Each time initRequest
 * runs, it puts the fixed service name on a plain MBaseReq. request posts that through
 * getModuleList and returns the body's list.
 */
package information.net.task;

import com.base.net.callback.NetCallback;

import information.net.res.InformationPlateRes;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PlateListTask extends BaseRetrofitRequest {
    MBaseReq request;

    public PlateListTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        if (request == null)
            request = new MBaseReq();
        request.service = "smarthos.information.news.module.list";
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String url_tag) {
        retrofit.create(InformationService.class)
                .getModuleList(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<InformationPlateRes>>(this,request) {
                    // Success is reported with code 1, failure with code 2
                    @Override
                    public int getSuccessWhat(int code) {
                        // The incoming code is ignored. InformationsActivity.OnBack matches case
                        // 1, so every success is forced to that value, whatever code the server
                        // returned.
                        return super.getSuccessWhat(1);
                    }

                    @Override
                    public int getFailedWhat(int code, String msg) {
                        // Failure is likewise fixed at 2. That value falls to the activity's
                        // default branch, which shows the load failure.
                        return super.getFailedWhat(2, msg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<InformationPlateRes>> response) {
                        return response.body().list;
                    }
                });
    }
}
