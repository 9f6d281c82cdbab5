/*
 * Logs a patient in either by password or by captcha, and stores the returned token. One of the
 * two fill methods selects the mode: it writes the service name and clears the fields of the other
 * mode. request() posts the shared request object. On success the callback saves body.token
 * through NetConfig before returning the patient record, and one specific error code gets its own
 * failure code.
 */
package maccount.net.account.api;

import maccount.net.req.account.MAccontLoginBeanReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.config.NetConfig;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatLoginTask extends BaseRetrofitRequest {

    public PatLoginTask(NetCallback callback) {
        super(callback);
    }

    private MAccontLoginBeanReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new MAccontLoginBeanReq();
        }
        setRequest(request);
    }

    //密码登录
    public void fillPasswordLogin(String patMobile, String patPassword, String deviceId) {
        // Clears the captcha fields left by an earlier captcha fill, because the same request
        // object is reused between fills.
        request.cid = null;
        request.captcha = null;
        request.patMobile = patMobile;
        request.patPassword = patPassword;
        request.deviceId = deviceId;
        request.service = "smarthos.user.pat.login";
    }

    //验证码登录
    public void fillCaptchaLogin(String patMobile, String deviceId, String captcha, String cid) {
        // Likewise clears any password left by an earlier password fill.
        request.patPassword = null;
        request.patMobile = patMobile;
        request.captcha = captcha;
        request.cid = cid;
        request.deviceId = deviceId;
        request.service = "smarthos.user.pat.captcha.login";
    }


    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.loginPat(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                UserPatDTO user = body.obj;
                // Saves the token through NetConfig before the user record is returned.
                NetConfig.setToken(body.token);
                return user;
            }

            @Override
            public int getFailedWhat(int nowCode, String nowErrorCode) {
                // For example, error code "12020117" gives 506, and any other code, including
                // null, gives 501. Calling equals on the literal keeps a null nowErrorCode from
                // throwing.
                return "12020117".equals(nowErrorCode) ? 506 : 501;
            }
        });
    }

}
