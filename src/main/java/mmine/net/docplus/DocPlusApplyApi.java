/*
 * Builds and sends a doctor-plus application. Callers fill one DocPlusApplyReq through
 * setApplyInfo and setAttachments, then request posts it through DocPlusService.apply with the
 * headers from getHeaders. The callback passes 900 for success and 901 for failure to the
 * superclass and hands on the obj field of the response body. The setters write into the object
 * that initRequest creates, so initRequest must run before them.
 */
package mmine.net.docplus;

import com.base.net.callback.NetCallback;

import java.util.List;

import mmine.net.req.plus.DocPlusApplyReq;
import mmine.net.res.plus.DocPlusRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocPlusApplyApi extends BaseRetrofitRequest {
    /**
     * initRequest replaces this with a new object on each call, so values set before that call are
     * dropped.
     */
    private DocPlusApplyReq request;

    public DocPlusApplyApi(NetCallback netCallback) {
        super(netCallback);
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        DocPlusService service = retrofit.create(DocPlusService.class);

        service.apply(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<DocPlusRes>>(this, request) {
                    @Override
                    public int getSuccessWhat(int type) {
                        // The incoming type is ignored and 900 is always passed, so replies to
                        // this call are told apart by that code.
                        return super.getSuccessWhat(900);
                    }

                    @Override
                    public int getFailedWhat(int type, String msg) {
                        return super.getFailedWhat(901, msg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<DocPlusRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        request = new DocPlusApplyReq();
        setRequest(request);
    }

    /**
     * The remark parameter is stored in the request's description field.
     */
    public void setApplyInfo(String docId, String patId, String compatId, String remark) {
        request.compatId = compatId;
        request.docId = docId;
        request.description = remark;
        request.patId = patId;
    }

    public void setAttachments(List<String> attachments) {
        // 空列表按 null 提交
        if (attachments == null || attachments.size() == 0)
            attachments = null;
        // Null input and empty input both end up here as null.
        request.attaList = attachments;
    }

}
