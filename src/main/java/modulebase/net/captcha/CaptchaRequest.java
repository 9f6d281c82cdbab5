/*
 * Builds captcha requests and sends them. fillRequest or checkCaptcha writes fields into the
 * shared codeReq, and request then posts that object through CodeApi asynchronously. The outcome
 * is mapped to message codes 600, 601 or 602. fillRequest dereferences codeReq without a null
 * check, so initRequest must run before any send method, because initRequest creates codeReq when
 * it is absent. checkCaptcha creates codeReq on its own.
 */
package modulebase.net.captcha;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.code.CodeRestReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.code.CaptchaVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * desc   : 发送验证码
 */

public class CaptchaRequest extends BaseRetrofitRequest {

    /**
     * Reused across calls. Any field a method does not set keeps its earlier value: fillRequest
     * leaves cid and captcha untouched, and checkCaptcha leaves commpatId and any earlier
     * mobile-independent fields in place.
     */
    public CodeRestReq codeReq;

    public CaptchaRequest(NetCallback baseCallback) {
        super(baseCallback);
    }

    private void fillRequest(String mobile,boolean isTokenNull,String type,String commpatId){
        codeReq.isTokenNull=isTokenNull;
        codeReq.mobile=mobile;
        codeReq.commpatId=commpatId;
        // Type is matched by exact string equality, and "5" and "6" pick the same service. Any
        // other type leaves service as it was. A null type throws NullPointerException.
        if (type.equals("1")){
            codeReq.service="smarthos.captcha.pat.register";
        }
        if (type.equals("2")) {
            codeReq.service = "nethos.system.captcha.pat.password.reset";
        }
        if (type.equals("3")){
            codeReq.service="smarthos.captcha.pat.login";
        }
        if (type.equals("4")){
            codeReq.service="smarthos.captcha.pat.password.reset";
        }
        if (type.equals("5")){
            codeReq.service="smarthos.captcha.pat.mobile.modify";
        }
        if (type.equals("6")){
            codeReq.service="smarthos.captcha.pat.mobile.modify";
        }
        if (type.equals("7")) {
            codeReq.service= "smarthos.captcha.commpat.add";
        }
        if (type.equals("8")) {
            codeReq.service= "smarthos.captcha.commpat.mobile.modify";
        }
    }

    /**
     * Only fills codeReq, with isTokenNull false and commpatId cleared to null. The network call
     * happens later in request.
     */
    public void sendCaptcha(String mobile,String type){
        fillRequest(mobile,false,type,null);
    }

    public void sendCaptchaByType(String mobile,boolean isTokenNull,String type){
        fillRequest(mobile,isTokenNull,type,null);
    }

    public void sendCaptchaForCommpat(String mobile,boolean isTokenNull,String type,String commpatId){
        fillRequest(mobile,isTokenNull,type,commpatId);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        // The call is enqueued, so the result arrives asynchronously through the RetrofitCallback.
        Call<MBaseResultObject<CaptchaVo>> call = retrofit.create(CodeApi.class).requestCaptcha(getHeaders(), codeReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<CaptchaVo>>(this, call, codeReq, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<CaptchaVo>> response) {
                // Passes on only the inner CaptchaVo from the body's obj field.
                return response.body().obj;
            }

            @Override
            public int getFailedWhat(int what, String code) {
                // Only the code "12020117" is reported as what 602. Every other failure is 601,
                // and success is always 600.
                return "12020117".equals(code) ? 602 : 601;
            }

            @Override
            public int getSuccessWhat(int arg0) {
                return 600;
            }
        });

    }
    @Override
    protected void initRequest() {
        // An existing codeReq is kept, so values filled before initRequest survive. It is then
        // registered with the base through setRequest.
        if (codeReq==null){
            codeReq=new CodeRestReq();
        }
        setRequest(codeReq);
    }

    public void checkCaptcha(String captcha, String cid) {
        if (codeReq==null){
            codeReq=new CodeRestReq();
        }
        // mobile is nulled so a number left from an earlier send is not submitted with the check.
        codeReq.mobile=null;
        codeReq.service = "smarthos.captcha.check";
        codeReq.isTokenNull=false;
        codeReq.cid = cid;
        codeReq.captcha = captcha;
    }


}
