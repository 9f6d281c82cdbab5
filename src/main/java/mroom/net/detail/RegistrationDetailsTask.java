/*
 * Loads one outpatient record by its id. setRegistrationId fills the RegistrationDetailsReq built
 * by initRequest. request posts it through RegistrationApi.queryRegistrationDetails and passes the
 * response's obj to the callback under fixed codes.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.registered.RegistrationDetailsReq;
import mroom.net.res.registered.RegistrationDataRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 门诊患者信息查询一条
 */
public class RegistrationDetailsTask extends BaseRetrofitRequest {

    private RegistrationDetailsReq req;

    public RegistrationDetailsTask(NetCallback callback) {
        super(callback);
    }

    /**
     * The id is the only parameter, and req must already exist from initRequest.
     */
    public void setRegistrationId(String id) {
        req.id = id;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<RegistrationDataRes>> payResCall = s.queryRegistrationDetails(getHeaders(), req);

        // Fixed codes 1 and 2 replace the incoming what, the same pair as PreExpressPayTask; tag is
        // not forwarded.
        RetrofitCallback<MBaseResultObject<RegistrationDataRes>> rc = new RetrofitCallback<MBaseResultObject<RegistrationDataRes>>(this, req) {

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int what, String codeMsg) {
                return super.getFailedWhat(2, codeMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<RegistrationDataRes>> response) {
                // Returns obj, which has the same RegistrationDataRes type that the submit task
                // receives.
                return response.body().obj;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new RegistrationDetailsReq();
        setRequest(req);
    }
}
