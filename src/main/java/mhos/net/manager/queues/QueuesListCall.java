/*
 * Fetches queue-calling information for one patient at one hospital and hands the server's list to
 * the caller's NetCallback. The object is used in order: initRequest creates the request body and
 * registers it with the base class, setPatientParams fills it, then request sends it through
 * QueuesApi. Success and failure are reported under fixed codes rather than the HTTP status.
 */
package mhos.net.manager.queues;

import com.base.net.callback.NetCallback;

import mhos.net.req.queues.QueuesListReq;
import mhos.net.res.queues.CallInfo;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * fun: 叫号列表接口
 */
public class QueuesListCall extends BaseRetrofitRequest {

    private QueuesListReq req;

    public QueuesListCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Writes into the object made by initRequest, so it throws NullPointerException if called
     * before initRequest has run.
     */
    public void setPatientParams(String hosId, String idcard) {
        req.hosId = hosId;
        req.idcard = idcard;
    }


    /**
     * 进行网络请求
     */
    @Override
    protected void request(Retrofit retrofit, String url) {
        Call<MBaseResultObject<CallInfo>> call = retrofit.create(QueuesApi.class).fetchCallInfo(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<CallInfo>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<CallInfo>> response) {
                // Returns the response's list field, not its obj field.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Ignores the incoming statusCode and always reports success as 2012, so listeners
                // can tell this call's result apart.
                return super.getSuccessWhat(2012);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                // Always reports failure as 2013, but passes the server's error message through
                // unchanged.
                return super.getFailedWhat(2013, errMsg);
            }

        });

    }

    /**
     * 初始化请求数据
     */
    @Override
    protected void initRequest() {
        req = new QueuesListReq();
        setRequest(req);
    }
}
