/*
 * Loads a patient's inspection reports within a chosen date window. initRequest creates and
 * registers the request, and fillParams sets the patient and hospital fields and then the window
 * through setDateRange. request posts it via CheckApi.getCheckReport and returns the response's
 * list. Dates are yyyyMMdd strings taken from the device clock when fillParams runs, not when the
 * request is sent.
 */
package mhos.net.check;

import com.base.net.callback.NetCallback;
import com.library.baseui.util.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mhos.net.req.check.CheckReportReq;
import mhos.net.res.check.CheckReportResult;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckReportLoader extends BaseRetrofitRequest {

    public CheckReportReq req;


    public CheckReportLoader(NetCallback netCallback) {
        super(netCallback);
    }

    //0:近三月,1:近一年,2:近三年,其他:不限日期
    public void setDateRange(int type) {
        String end = "";
        String start = "";
        end = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyyMMdd");
        switch (type) {
            case 0:
                start = getDateBefore(1);
                break;
            case 1:
                start = getDateBefore(2);
                break;
            case 2:
                start = getDateBefore(3);
                break;
            default:
                end = "";
                break;
        }
        req.bdate = start;
        req.edate = end;
    }

    public void fillParams(String patientNum, String icardNo, String hosId, int type) {
        req.idcard = icardNo;
        req.hosid = hosId;
        req.orgid = hosId;
        req.medcardno = patientNum;
        // Needs req to exist, and the date window overwrites any bdate and edate set earlier.
        setDateRange(type);

    }


    @Override
    protected void request(Retrofit retrofit, String tag) {

        retrofit.create(CheckApi.class)
                .getCheckReport(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<CheckReportResult>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<CheckReportResult>> response) {
                return response.body().list;
            }
        });
    }


    @Override
    protected void initRequest() {
        req = new CheckReportReq();
        setRequest(req);
    }

    /**
     * The argument is a code, not a month count: 3, 2, 1 and 0 step back three years, one year,
     * three months and seven days from now, and any other value returns an empty string.
     */
    public String getDateBefore(int monthCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String result = "";//临时变量
        Calendar c = Calendar.getInstance();
        switch (monthCount) {//3:3年,2:1年,1:3月,0:1周
            case 3:
                c.setTime(new Date());
                c.add(Calendar.YEAR, -3);
                result = sdf.format(c.getTime());
                break;
            case 2:
                c.setTime(new Date());
                c.add(Calendar.YEAR, -1);
                result = sdf.format(c.getTime());
                break;
            case 1:
                c.setTime(new Date());
                c.add(Calendar.MONTH, -3);
                result = sdf.format(c.getTime());
                break;
            case 0:
                c.setTime(new Date());
                c.add(Calendar.DATE, -7);
                result = sdf.format(c.getTime());
                break;

        }
        return result;
    }
}
