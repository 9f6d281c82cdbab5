/*
 * Declares the account endpoints that Retrofit turns into Call objects for the task classes. Each
 * method posts to "./", which resolves to the Retrofit base URL. The header map comes from the
 * task and the request bean is the body.
 */
package maccount.net.account.api;

import java.util.Map;

import maccount.net.req.account.MAccontLoginBeanReq;
import maccount.net.req.account.MAccountPatEditIdCardReq;
import maccount.net.req.account.MAccountRegisterReq;
import maccount.net.req.account.PhoneBindingReq;
import maccount.net.req.account.UpdatePasswordReq;
import maccount.net.req.account.UserInfoGetReq;
import maccount.net.req.account.UserOutLoginReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * All seven methods post to the same path, so the path never tells the operations apart; only the
 * body differs, such as the service field the login task writes. Four methods return a patient
 * record in obj, updatePassword returns a String, and bindPhone and logout return MBaseResult
 * without a typed payload.
 */
public interface UserApi {

    //登录
    @POST("./")
    Call<MBaseResultObject<UserPatDTO>> loginPat(@HeaderMap Map<String, String> header, @Body MAccontLoginBeanReq bean);
    //身份证编辑
    @POST("./")
    Call<MBaseResultObject<UserPatDTO>> editIdCard(@HeaderMap Map<String, String> header, @Body MAccountPatEditIdCardReq bean);
    //注册
    @POST("./")
    Call<MBaseResultObject<UserPatDTO>> register(@HeaderMap Map<String, String> header, @Body MAccountRegisterReq bean);
    //修改手机号
    @POST("./")
    Call<MBaseResult> bindPhone(@HeaderMap Map<String, String> header, @Body PhoneBindingReq bean);
    //修改密码
    @POST("./")
    Call<MBaseResultObject<String>> updatePassword(@HeaderMap Map<String, String> header, @Body UpdatePasswordReq bean);
    //获取用户信息
    @POST("./")
    Call<MBaseResultObject<UserPatDTO>> getUserInfo(@HeaderMap Map<String, String> header, @Body UserInfoGetReq bean);
    //退出登录
    @POST("./")
    Call<MBaseResult> logout(@HeaderMap Map<String, String> header, @Body UserOutLoginReq bean);
}
