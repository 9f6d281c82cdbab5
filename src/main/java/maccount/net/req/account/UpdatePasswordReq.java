/*
 * Request resetting the password with a captcha and its id; the constructor sets the service name.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 重置密码（凭找回密码的验证码）
 */
public class UpdatePasswordReq extends MBaseReq {

    public String patPassword;                          //加密后的新密码
    public String cid;                                  //验证码id
    public String captcha;                              //验证码

    public UpdatePasswordReq() {
        service = "smarthos.user.pat.password.reset";
    }
}
