/*
 * Fetches the payment records for an inpatient, identified by organization and ID card number.
 * setPersonInfo fills the body that initRequest creates. request then posts that body via
 * HospitalizedApi.queryPayRecord and passes the reply's single obj to the callback.
 */
package mhos.net.hospitalized;

import com.base.net.callback.NetCallback;

import mhos.net.req.hospitalized.HospitalizedpPayRecordReq;
import mhos.net.res.hospitalized.HospitalizedPayRecordRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalizedPayRecordRequest extends BaseRetrofitRequest {
    private HospitalizedpPayRecordReq request;

    public HospitalizedPayRecordRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * Must follow initRequest, because request stays null until it is assigned there. The same
     * orgid goes into both orgid and hosid.
     */
    public void setPersonInfo(String orgid,String patientidentitycardnumber) {
        request.orgid=orgid;
        request.hosid=orgid;
        request.patientidentitycardnumber = patientidentitycardnumber;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(HospitalizedApi.class).queryPayRecord(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<HospitalizedPayRecordRes>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<HospitalizedPayRecordRes>> response) {

                // This reply carries one object, so obj is returned here rather than list.
                return response.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HospitalizedpPayRecordReq();
        setRequest(request);
    }
}
