/*
 * Queries the list of registration numbers for one schedule and half-day. setNumberParams fills
 * the NumberReq built by initRequest, and request posts it through RegistrationApi.queryNumbers.
 * The response's list goes to the callback under this task's own success and failure codes.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mhos.net.req.registered.NumberReq;
import mhos.net.res.registered.WsResNum;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 号源列表查询
 */
public class NumberTask extends BaseRetrofitRequest {
    private NumberReq req;

    public NumberTask(NetCallback callback) {
        super(callback);
    }

    /**
     * All three values are copied unchanged, so ampm is passed on as whatever string the caller
     * supplies.
     */
    public void setNumberParams(String hosid, String schid, String ampm) {
        req.hosid = hosid;
        req.schid = schid;
        req.ampm = ampm;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<WsResNum>> payResCall = s.queryNumbers(getHeaders(), req);

        // Fixed codes 900 and 901 replace the incoming what; tag is forwarded, unlike most tasks in
        // this package.
        RetrofitCallback<MBaseResultObject<WsResNum>> rc = new RetrofitCallback<MBaseResultObject<WsResNum>>(this, req, tag) {
            @Override
            public int getSuccessWhat(int what) {
                // The what argument is ignored. A listener must therefore match on 900 and 901,
                // not on the code it used to start the request.
                return super.getSuccessWhat(900);
            }

            @Override
            public int getFailedWhat(int what, String codeMsg) {
                return super.getFailedWhat(901, codeMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<WsResNum>> response) {
                // Reads the list of WsResNum entries from the wrapper.
                return response.body().list;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new NumberReq();
        setRequest(req);
    }
}
