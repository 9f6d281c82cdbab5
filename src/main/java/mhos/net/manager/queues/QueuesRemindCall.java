/*
 * Turns the visit reminder for a patient's appointment on or off through QueuesApi.sendRemind. A
 * caller runs initRequest, then exactly one of setOpenParams or setCloseParams, which fill the
 * shared request and record "open" or "close" in status; request then sends the body and passes
 * that status on to the callback.
 */
package mhos.net.manager.queues;

import com.base.net.callback.NetCallback;

import mhos.net.req.queues.QueuesRemindReq;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * fun: 叫号提醒
 */
public class QueuesRemindCall extends BaseRetrofitRequest {

    private QueuesRemindReq req;
    /**
     * Stays empty until a setter runs, so a request sent without a setter passes an empty status
     * to the callback.
     */
    private String status = "";

    public QueuesRemindCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 关闭就诊提醒
     *
     * @param hosid 医院标识
     */
    public void setCloseParams(String hosid, String deptcode, String doctorCode, String idcard, String visitdate) {
        // Reminder fields are cleared to null so that values left by an earlier setOpenParams on
        // the same object are not sent with a close request; type "2" marks closing.
        req.hosid = hosid;
        req.deptid = deptcode;
        req.idcard = idcard;
        req.docid = doctorCode;
        req.type = "2";
        req.userid = null;
        req.visitdate = visitdate;
        req.ghnumber = null;
        req.remind = null;
        status = "close";
    }

    /**
     * 添加就诊提醒
     */
    public void setOpenParams(String hosid, String deptcode, String doctorCode, String idcard, String userid, String visitdate, String ghnumber, String remind) {
        // Type "1" marks opening; every field, including userid, ghnumber and remind, is
        // overwritten, so the last setter called decides what is sent.
        req.hosid = hosid;
        req.deptid = deptcode;
        req.idcard = idcard;
        req.userid = userid;
        req.docid = doctorCode;
        req.visitdate = visitdate;
        req.ghnumber = ghnumber;
        req.remind = remind;
        req.type = "1";
        status = "open";
    }


    /**
     * 进行网络请求
     */
    @Override
    protected void request(Retrofit retrofit, String url) {
        Call<MBaseResultObject<String>> call = retrofit.create(QueuesApi.class).sendRemind(getHeaders(), req);
        // The third argument hands the "open" or "close" status to the callback along with the
        // request.
        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req, status) {
            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                // Only delegates, so this call's result is whatever the base callback extracts,
                // with no unwrapping of list or obj.
                return super.getResult(response);
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Success is always reported as 5612 and failure as 5613, whatever the actual
                // status.
                return super.getSuccessWhat(5612);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                return super.getFailedWhat(5613, errMsg);
            }
        });
    }

    /**
     * 初始化请求数据
     */
    @Override
    protected void initRequest() {
        req = new QueuesRemindReq();
        setRequest(req);
    }
}
