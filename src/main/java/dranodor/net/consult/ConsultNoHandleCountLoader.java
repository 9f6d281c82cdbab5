/*
 * Fetches the number of unhandled consultations. initRequest creates and registers a
 * ConsultNohandleCountReq, and request posts it and returns the ConsultNoHandleCount from the
 * result's obj.
 */
package dranodor.net.consult;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.ConsultNohandleCountReq;
import dranodor.net.res.consult1.ConsultNoHandleCount;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 未处理咨询数量
 */

public class ConsultNoHandleCountLoader extends BaseRetrofitRequest {

    private ConsultNohandleCountReq request;

    public ConsultNoHandleCountLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(ConsultApi.class).fetchNoHandleCount(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<ConsultNoHandleCount>>(this, request) {
            // Only getResult is overridden, so the success and failure codes are whatever
            // RetrofitCallback supplies by default.
            @Override
            public Object getResult(Response<MBaseResultObject<ConsultNoHandleCount>> res1) {
                return res1.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        // No service name or filter is set on this request here.
        request=new ConsultNohandleCountReq();
        setRequest(request);
    }
}
