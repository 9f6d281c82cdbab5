/*
 * Retrieves the inpatient stay records for a patient. setPersonInfo fills the body that
 * initRequest creates. request then posts that body through HospitalizedApi.queryHospitalized and
 * passes the reply's list to the callback. Success is reported as 900, and failure as 900 or 901
 * depending on the flag.
 */
package mhos.net.hospitalized;

import com.base.net.callback.NetCallback;

import mhos.net.req.hospitalized.HospitalizedReq;
import mhos.net.res.hospitalized.Hzzyxx;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalizedRequest extends BaseRetrofitRequest {
    private HospitalizedReq request;

    public HospitalizedRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * Writes only orgid, patid, patvisitid and idcard. request must already exist from
     * initRequest.
     */
    public void setPersonInfo(String orgid, String patid, String patvisitid, String idcard) {
        request.orgid = orgid;
        request.patvisitid = patvisitid;
        request.patid = patid;
        request.idcard = idcard;
    }


    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(HospitalizedApi.class).queryHospitalized(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<Hzzyxx>>(this, request) {
            @Override
            public int getSuccessWhat(final int code) {
                // The incoming code is ignored, so every success reaches the callback as 900.
                return super.getSuccessWhat(900);
            }

            // Flag "1" maps to code 900, anything else to 901
            @Override
            public int getFailedWhat(int code, String flag) {
                // For example, a flag of "0" or null yields 901.
                return super.getFailedWhat("1".equals(flag)?900:901, flag);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<Hzzyxx>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HospitalizedReq();
        setRequest(request);
    }
}
