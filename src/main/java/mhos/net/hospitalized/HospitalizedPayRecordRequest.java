package mhos.net.hospitalized;

import com.net.base.callback.NetCallback;

import mhos.net.req.hospitalized.HospitalizedpPayRecordReq;
import mhos.net.res.hospitalized.HospitalizedPayRecordRes;

import modulebase.net.request.BaseRequest;
import modulebase.net.request.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Queries payment records by org and ID card. Unlike the list requests, the result is the single
 * obj field.
 */
public class HospitalizedPayRecordRequest extends BaseRequest {
    private HospitalizedpPayRecordReq request;

    public HospitalizedPayRecordRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * Must run after initRequest, which creates the request object. hosid gets the same value as
     * orgid.
     */
    public void setPersonInfo(String orgid,String patientidentitycardnumber) {
        request.orgid=orgid;
        request.hosid=orgid;
        request.patientidentitycardnumber = patientidentitycardnumber;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String url) {
        retrofit.create(HospitalizedApi.class).queryPayRecord(getHeaderMap(), request).enqueue(new RetrofitCallback<MBaseResultObject<HospitalizedPayRecordRes>>(this, request) {
            @Override
            public Object parseResponse(Response<MBaseResultObject<HospitalizedPayRecordRes>> response) {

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
