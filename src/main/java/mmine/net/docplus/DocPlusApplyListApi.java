/*
 * Fetches the list of doctor-plus applications through DocPlusService.getApplyList. This class
 * sets no fields, so only what DocPlusApplyListReq holds by default is sent. The callback hands on
 * the body's list rather than obj and records no page data, unlike the record and bill list calls.
 */
package mmine.net.docplus;

import com.base.net.callback.NetCallback;

import mmine.net.req.plus.DocPlusApplyListReq;
import mmine.net.res.plus.DocPlusRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 我的申请记录列表
 */
public class DocPlusApplyListApi extends BaseRetrofitRequest {
    private DocPlusApplyListReq request;

    public DocPlusApplyListApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        DocPlusService service = retrofit.create(DocPlusService.class);

        service.getApplyList(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocPlusRes>>(this, request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<DocPlusRes>> response) {
                        return response.body().list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        // Each call creates a new request object and drops the earlier one.
        request = new DocPlusApplyListReq();
        setRequest(request);
    }
}
