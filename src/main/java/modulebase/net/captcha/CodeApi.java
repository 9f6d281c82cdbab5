/*
 * Retrofit interface with two POST calls to the base URL itself ("./"). One asks for a captcha and
 * the other for a system text by key. Headers are passed on each call, and the body bean's service
 * field chooses the operation.
 */
package modulebase.net.captcha;

import java.util.Map;

import modulebase.net.req.code.CodeRestReq;
import modulebase.net.req.code.SysCommentReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.code.CaptchaVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Captchas and system texts.
 */
public interface CodeApi {

    @POST("./")
    Call<MBaseResultObject<CaptchaVo>> requestCaptcha(@HeaderMap Map<String, String> head, @Body CodeRestReq req);

    @POST("./")
    Call<MBaseResultObject<String>> requestSysComment(@HeaderMap Map<String, String> head, @Body SysCommentReq req);
}
