package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

/**
 * 功能： 患者登录（密码或验证码，service 由 PatLoginTask 设置）
 */
public class MAccontLoginBeanReq extends MBaseReq {

    public String patMobile;                            //手机号
    public String patPassword;                          //加密后的密码
    public String deviceId;                             //推送
    public String captcha;                              //验证码
    public String cid;                                  //验证码id
}
