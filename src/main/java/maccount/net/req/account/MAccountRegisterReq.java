/*
 * Request body for patient registration, filled in two steps: the first register screen sets
 * phone, captcha and cid once the code is verified. The data screen then adds name, optional ID
 * card, plain and encrypted password and the push device id before RegisterTask sends it.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 患者注册
 */

public class MAccountRegisterReq extends MBaseReq {

    public String service= "smarthos.user.pat.register";      //接口名
    public String phone;                                //手机号
    public String password;                             //密码

    public String patIdcard;                                //身份证
    public String patName;                                  //姓名
    public String patPassword;                              //加密后的密码
    public String deviceId;                                 //推送
    public String openid;
    public String captcha;                                  //验证码
    public String cid;                                      //验证码id
}
