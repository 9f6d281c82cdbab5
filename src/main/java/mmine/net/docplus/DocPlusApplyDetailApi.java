/*
 * Fetches one doctor-plus application by id. setId stores the id on the request, request sends it
 * through DocPlusService.getApplyDetail, and the callback hands on the body's obj. No success or
 * failure codes are overridden, so the superclass defaults apply.
 */
package mmine.net.docplus;

import com.base.net.callback.NetCallback;

import mmine.net.req.plus.DocPlusApplyDetailReq;
import mmine.net.res.plus.DocPlusRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocPlusApplyDetailApi extends BaseRetrofitRequest {
    private DocPlusApplyDetailReq request;

    public DocPlusApplyDetailApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        DocPlusService service = retrofit.create(DocPlusService.class);

        service.getApplyDetail(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocPlusRes>>(this, request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<DocPlusRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        // An existing request is kept, so an id set before a repeat call to initRequest is still
        // sent.
        if (request == null)
            request = new DocPlusApplyDetailReq();
        setRequest(request);
    }

    public void setId(String id) {
        request.id = id;
    }
}
