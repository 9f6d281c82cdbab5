/*
 * Request changing the bound phone number with the old number's captcha and its id, plus the new
 * number's captcha, id and number; the constructor sets the service name.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 修改绑定手机号（原手机号验证码 + 新手机号验证码）
 */
public class PhoneBindingReq extends MBaseReq {

    public String cid;                                  //原手机号验证码id
    public String captcha;                              //原手机号验证码
    public String newCid;                               //新手机号验证码id
    public String newCaptcha;                           //新手机号验证码
    public String patMobile;                            //新手机号

    public PhoneBindingReq() {
        service = "smarthos.user.pat.mobile.modify";
    }
}
