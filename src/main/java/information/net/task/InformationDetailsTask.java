/*
 * Loads one information item by id. initRequest creates the InformationDetailsReq and setId fills
 * in its id. request posts it through getInformationDetails and hands the body's single obj, not a
 * list, back through the callback.
 */
package information.net.task;

import com.base.net.callback.NetCallback;

import information.net.req.InformationDetailsReq;
import information.net.res.InformationIntroRes;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class InformationDetailsTask extends BaseRetrofitRequest {

    @Override
    protected void initRequest() {
        // An existing request is reused, so an id set earlier survives a later initRequest call.
        if (request == null)
            request = new InformationDetailsReq();
        setRequest(request);
    }

    InformationDetailsReq request;

    public InformationDetailsTask(NetCallback callback) {
        super(callback);
    }

    public void setId(String id) {
        request.id = id;
    }

    @Override
    protected void request(Retrofit retrofit, String url_tag) {
        retrofit.create(InformationService.class)
                .getInformationDetails(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<InformationIntroRes>>(this,request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<InformationIntroRes>> response) {
                        return response.body().obj;
                    }
                });

    }
}
