/*
 * Submits a registration and returns the server's payment response. initRequest creates and
 * registers the request; setOrgParams sets the hospital and the ddid value, and one of the paymode
 * setters picks the pay mode; request then posts it through RegisteredApi.submitRegistration.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HospitalRegistrationReq;
import mhos.net.res.pay.PayEaxmineRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，挂号提交
 */
public class RegistrationCall extends BaseRetrofitRequest {
    private HospitalRegistrationReq req;

    public RegistrationCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Sets paymode to "1"; setPaymodeThree sets "3" on the same field, so whichever runs last
     * decides.
     */
    public void setPaymodeOnline() {
        req.paymode = "1";
    }

    public void setOrgParams(String orgid,String ddid) {
        req.orgid = orgid;
        req.ddid = ddid;
    }


    @Override
    protected void request(Retrofit retrofit, String url) {
        // The url is passed to the callback as a third argument.
        retrofit.create(RegisteredApi.class).submitRegistration(getHeaders(), req).enqueue(new RetrofitCallback<PayEaxmineRes>(this, req,url) {
            @Override
            public Object getResult(Response<PayEaxmineRes> response) {
                // Returns the whole body as the result, because this endpoint's response type is
                // not wrapped in MBaseResultObject.
                return (PayEaxmineRes) response.body();
            }
        });
    }



    @Override
    protected void initRequest() {
        req = new HospitalRegistrationReq();
        setRequest(req);
    }

    public void setPaymodeThree() {
        req.paymode = "3";
    }
}
