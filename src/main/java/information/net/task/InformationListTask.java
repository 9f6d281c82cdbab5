/*
 * Loads one page of information items for a module. The request carries moduleId. Each response
 * stores its page info on this task through setPage before the list is returned, so callers can
 * ask isFirstPage and hasNextPage once the result arrives.
 */
package information.net.task;

import com.base.net.callback.NetCallback;

import information.net.req.InformationReq;
import information.net.res.InformationIntroRes;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class InformationListTask extends BaseRetrofitRequest {
    InformationReq request;

    public InformationListTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        if (request == null)
            request = new InformationReq();
        setRequest(request);
    }

    public void setModuleId(String moduleId) {
        request.moduleId = moduleId;
    }

    @Override
    protected void request(Retrofit retrofit, String url_tag) {
        retrofit.create(InformationService.class)
                .getInformationList(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<InformationIntroRes>>(this, request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<InformationIntroRes>> response) {
                        // The body is read as a raw type so its page field can be stored before
                        // the list goes to the callback. InformationListPage relies on that stored
                        // page to choose between replacing and appending its data.
                        MBaseResultObject object = response.body();
                        InformationListTask.this.setPage(object.page);
                        return object.list;
                    }
                });
    }
}
