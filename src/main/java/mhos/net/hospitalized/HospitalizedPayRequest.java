/*
 * Builds and sends a payment request for an inpatient stay. After initRequest creates the body,
 * setPersonInfo fills the patient and stay identifiers and setPayAmount fills the amount. Both
 * setters write into the same body, so they can run in either order; whatever they set before the
 * send is what gets posted. request posts the body through HospitalizedApi.queryPay and hands the
 * whole reply to the callback.
 */
package mhos.net.hospitalized;

import com.base.net.callback.NetCallback;

import mhos.net.req.hospitalized.HospitalizedpPayReq;
import mhos.net.res.pay.PayEaxmineRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalizedPayRequest extends BaseRetrofitRequest {
    private HospitalizedpPayReq request;

    public HospitalizedPayRequest(NetCallback callback) {
        super(callback);
    }

    public void setPersonInfo(String orgid, String patid, String patvisitid,
                              String patientidentitycardnumber,String inhospitalrecordnumber) {
        request.orgid = orgid;
        request.hosid = orgid;
        request.patientidentitycardnumber = patientidentitycardnumber;
        request.inhospitalrecordnumber=inhospitalrecordnumber;
        request.patid = patid;
        request.patvisitid = patvisitid;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {

        retrofit.create(HospitalizedApi.class).queryPay(getHeaders(), request).enqueue(new RetrofitCallback<PayEaxmineRes>(this, request) {
            @Override
            public Object getResult(Response<PayEaxmineRes> response) {

                // The reply type is not wrapped, so the body itself is the result.
                return response.body();
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HospitalizedpPayReq();
        setRequest(request);
    }

    public void setPayAmount(String payamount) {
        // paymode is fixed to "1" whenever an amount is set, and no other setter here changes it.
        request.paymode="1";
        request.payamount = payamount;
    }
}
