/*
 * Queries the itemized inpatient charges for one day. setPersonInfo fills the body and defaults
 * costdate to today. setCostDate can replace that day. request posts the body through
 * HospitalizedApi.queryPrice and hands the reply's obj to the callback, reporting success and
 * failure as 903 or 904 instead of the incoming code.
 */
package mhos.net.hospitalized;

import com.library.baseui.util.date.DateUtil;
import com.base.net.callback.NetCallback;

import java.util.Date;

import mhos.net.req.hospitalized.HospitalizedpRriceReq;
import mhos.net.res.hospitalized.HospitalizedPriceRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalizedPriceRequest extends BaseRetrofitRequest {
    private HospitalizedpRriceReq request;

    public HospitalizedPriceRequest(NetCallback callback) {
        super(callback);
    }

    public void setPersonInfo(String orgid,String patientidentitycardnumber,String patientcode) {
        request.orgid=orgid;
        request.hosid=orgid;
        request.patientcode=patientcode;
        request.patientidentitycardnumber = patientidentitycardnumber;
        // To query another day, call setCostDate after this; a date set before this call is
        // overwritten with today.
        setCostDate(DateUtil.formatDate(new Date(), DateUtil.DATE_PATTERN));
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        // costdate is read when request runs, so the date in the body at send time is the one also
        // handed to the callback.
        retrofit.create(HospitalizedApi.class).queryPrice(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<HospitalizedPriceRes>>(this, request,request.costdate) {
            @Override
            public int getSuccessWhat(final int code) {
                // The incoming code is ignored, so every success reaches the callback as 903.
                return super.getSuccessWhat(903);
            }

            // Flag "1" maps to code 903, anything else to 904
            @Override
            public int getFailedWhat(int code, String flag) {
                // A null flag also gives 904, since "1".equals(null) is false.
                return super.getFailedWhat("1".equals(flag)?903:904, flag);
            }
            @Override
            public Object getResult(Response<MBaseResultObject<HospitalizedPriceRes>> response) {

                return response.body().obj;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new HospitalizedpRriceReq();
        setRequest(request);
    }

    public void setCostDate(String costdate) {
        request.costdate = costdate;
    }
}
