/*
 * Fetches a server-side String value chosen by a key. A setter picks the key on commentReq, and
 * request posts it through CodeApi and hands on the body's obj with codes 6200 or 6301.
 * initRequest replaces commentReq each time it runs, so key setters must be called after it, and
 * any key set earlier is lost.
 */
package modulebase.net.captcha;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.code.SysCommentReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SysCommentRequest extends BaseRetrofitRequest {

    private SysCommentReq commentReq;

    public SysCommentRequest(NetCallback baseCallback) {
        super(baseCallback);
    }

    public void setConsultAgreementKey() {
        // Dereferences commentReq, so initRequest must have run first.
        commentReq.key = "CONSULT_SERVICE_AGREEMENT";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        Call<MBaseResultObject<String>> call = retrofit.create(CodeApi.class).requestSysComment(getHeaders(), commentReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, commentReq) {
            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }

            @Override
            public int getFailedWhat(int what, String msg) {
                // Ignores the incoming what and always hands 6301 to the base implementation.
                return super.getFailedWhat(6301, msg);
            }

            @Override
            public int getSuccessWhat(int arg0) {
                // Always hands 6200 to the base, whatever arg0 is.
                return super.getSuccessWhat(6200);
            }
        });
    }

    @Override
    protected void initRequest() {
        commentReq = new SysCommentReq();
        setRequest(commentReq);
    }

    //获取联系电话
    public void setHosTelNumKey() {
        commentReq.key = "HOS_TEL_NUM";
    }

    //注册协议
    public void setRegistAgreementKey(){
        commentReq.key = "REGIST_AGREEMENT";
    }
}
