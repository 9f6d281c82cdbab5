/*
 * Request body for listing unpaid prescriptions by visit card number and ID card, with isXx and
 * orgid preset to fixed values.
 */
package evnelia.net.req.continuation;

import modulebase.net.req.MBaseReq;

/**
 *获取未支付的处方
 */
public class ContinuationUnPaiedsReq extends MBaseReq {
    public String service = "smarthos.yygh.ApiAddRecipeService.unPaiedList";
    //就诊卡号
    public String jzkh;
    //身份证
    public String idcard;
    public String isXx = "1";
    //机构编码
    public String orgid = "057001";
}
