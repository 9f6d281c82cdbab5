/*
 * Loads a patient's test reports within a chosen date window. initRequest creates and registers
 * the request, fillParams sets the patient, hospital and date fields, and request posts it via
 * CheckApi.getTestReport and returns the response's list. Success and failure reach the callback
 * under the fixed codes 706 and 708, whatever status the server returns. Dates are yyyyMMdd
 * strings taken from the device clock when fillParams runs.
 */
package mhos.net.check;

import com.base.net.callback.NetCallback;
import com.library.baseui.util.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mhos.net.req.check.TestReportReq;
import mhos.net.res.check.TestReportResult;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TestReportLoader extends BaseRetrofitRequest {
    public TestReportReq req;
    private String tag;

    public TestReportLoader(NetCallback netCallback, String tag) {
        super(netCallback);
        this.tag = tag;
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

    /**
     * Needs req to exist. The hospital id is written to both hosid and orgid, and setDateRange
     * then replaces any earlier window.
     */
    public void fillParams(String patientNum, String icardNo, String hosId, int type) {
        req.idcard = icardNo;
        req.hosid = hosId;
        req.orgid = hosId;
        req.medcardno = patientNum;
        setDateRange(type);

    }

    @Override
    protected void initRequest() {
        req = new TestReportReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(CheckApi.class)
                .getTestReport(getHeaders(),req)
                .enqueue(new RetrofitCallback<MBaseResultObject<TestReportResult>>(this,req) {

                    @Override
                    public int getSuccessWhat(int status) {
                        return super.getSuccessWhat(706);
                    }

                    @Override
                    public int getFailedWhat(int status, String message) {
                        return super.getFailedWhat(708, message);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<TestReportResult>> response) {
                        return response.body().list;
                    }
                });

    }

    /**
     * The argument is a code, not a month count: 3, 2, 1 and 0 step back three years, one year,
     * three months and seven days from now, and any other value returns an empty string.
     */
    public String getDateBefore(int monthCount){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String result = "";//临时变量
        Calendar c = Calendar.getInstance();
        switch (monthCount){//3:3年,2:1年,1:3月,0:1周
            case 3:
                c.setTime(new Date());
                c.add(Calendar.YEAR,-3);
                result = sdf.format(c.getTime());
                break;
            case 2:
                c.setTime(new Date());
                c.add(Calendar.YEAR,-1);
                result = sdf.format(c.getTime());
                break;
            case 1:
                c.setTime(new Date());
                c.add(Calendar.MONTH,-3);
                result = sdf.format(c.getTime());
                break;
            case 0:
                c.setTime(new Date());
                c.add(Calendar.DATE,-7);
                result = sdf.format(c.getTime());
                break;

        }
        return result;
    }
}
