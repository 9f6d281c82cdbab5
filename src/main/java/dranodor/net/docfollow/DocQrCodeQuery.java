/*
 * Resolves a doctor from a scanned QR code value. initRequest creates a fresh request and
 * setQrcodeval fills in the code. request posts it through DocFollowApi and hands on the body's
 * single obj value rather than a list.
 */
package dranodor.net.docfollow;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.docs.DocIDReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocQrCodeQuery extends BaseRetrofitRequest {

    DocIDReq request;

    /**
     * The request is not created here, so initRequest must have run first.
     */
    public void setQrcodeval(String qrcodeval) {
        request.qrcodeval = qrcodeval;
    }

    public DocQrCodeQuery(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        Call<MBaseResultObject<String>> call = retrofit.create(DocFollowApi.class).fetchDocIdByQrCode(getHeaders(), request);
        RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<String>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }
        };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        request = new DocIDReq();
        setRequest(request);
    }
}
