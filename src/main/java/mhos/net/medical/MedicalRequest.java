/*
 * Queries a person's medical records within a date window that ends today. fillLastYear and
 * fillLastThreeYears both delegate to fillWithYearOffset, which writes the phone, ID card, a fixed
 * orgid and both dates into the body from initRequest. request then posts the body through
 * MedicalApi.queryMedicals and passes the reply's list to the callback.
 */
package mhos.net.medical;

import com.library.baseui.util.date.DateUtil;
import com.base.net.callback.NetCallback;

import java.util.Calendar;
import java.util.Date;

import mhos.net.req.medical.MedicalsReq;
import mhos.net.res.medical.MedicalRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MedicalRequest extends BaseRetrofitRequest {
    private MedicalsReq request;

    public MedicalRequest(NetCallback callback) {
        super(callback);
    }


    /**
     * yearOffset is added to today's year to get bdate, so a negative offset reaches back in time.
     * For -3, edate is today and bdate is the same month and day three years earlier, both as
     * eight-digit yyyyMMdd strings.
     */
    private void fillWithYearOffset(String phone, String idcard, int yearOffset) {
        request.phone = phone;
        request.idcard = idcard;
        request.orgid = "057001";
        // One Date instance feeds both ends, so the window cannot drift if the day changes between
        // the two format calls.
        Date date = new Date();
        request.edate = DateUtil.formatDate(date, "yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, yearOffset);
        Date d = calendar.getTime();
        request.bdate = DateUtil.formatDate(d, "yyyyMMdd");
    }
    public void fillLastYear(String phone, String idcard) {
        fillWithYearOffset(phone,idcard,-1);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(MedicalApi.class).queryMedicals(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<MedicalRes>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<MedicalRes>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new MedicalsReq();
        setRequest(request);
    }

    public void fillLastThreeYears(String phone, String idcard) {
        fillWithYearOffset(phone,idcard,-3);
    }
}
