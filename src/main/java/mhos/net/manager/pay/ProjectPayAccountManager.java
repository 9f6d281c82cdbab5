/*
 * Requests the pre-settlement of one chosen bill. initRequest creates the request body and
 * registers it, setAccountParams fills that same object, and request posts it through
 * PayApi.preSettlement with the shared headers. The callback unwraps the result envelope and
 * reports the ClinicPayPreSettlement under what 900, or what 901 on failure, whatever what it is
 * given. setAccountParams writes into req, so it only works once initRequest has run.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ProjectPayAccountReq;
import mhos.net.res.paydata.ClinicPayPreSettlement;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 诊间支付预结算 (clinicPayPreSettlement): 900 with the ClinicPayPreSettlement, 901 on failure.
 */
public class ProjectPayAccountManager extends BaseRetrofitRequest {
    private ProjectPayAccountReq req;

    public ProjectPayAccountManager(NetCallback callback) {
        super(callback);
    }

    /**
     * @param identificationNumbers the chosen bill
     */
    public void setAccountParams(String orgid, String identificationNumbers) {
        // req is null until initRequest has run, so calling this earlier throws a
        // NullPointerException.
        req.orgid = orgid;
        req.identificationNumbers = identificationNumbers;
    }

    @Override
    protected void initRequest() {
        // The object registered here is the one the setters fill later, so values set after this
        // call still reach the request that is sent.
        req = new ProjectPayAccountReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).preSettlement(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<ClinicPayPreSettlement>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<ClinicPayPreSettlement>> response) {
                // Returns obj from the MBaseResultObject, so the listener gets the
                // ClinicPayPreSettlement itself rather than the envelope.
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(900);
            }

            @Override
            public int getFailedWhat(int what, String code) {
                return super.getFailedWhat(901, code);
            }
        });
    }
}
