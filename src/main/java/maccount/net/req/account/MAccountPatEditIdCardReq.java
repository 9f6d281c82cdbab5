/*
 * Request body that carries a new patient ID card number to the ID card modify service.
 */
package maccount.net.req.account;

import modulebase.net.req.MBaseReq;

public class MAccountPatEditIdCardReq extends MBaseReq {

    public String service= "smarthos.user.pat.idcard.modify";   //接口名
    public String patIdcard;                                    //用户身份证
}
