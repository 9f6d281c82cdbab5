/*
 * Request body for online payment pre-settlement, keyed by the HIS visit serial number in
 * identificationnumbers, with service and orgid preset.
 */
package evnelia.net.req.payment;

import modulebase.net.req.MBaseReq;

/**
 * 在线支付
 */
public class OnlinePaymentReq extends MBaseReq {
    //HIS就诊流水
    public String identificationnumbers;
    public String service = "smarthos.yygh.ApiAddRecipeService.addRecipePayPreSettlement";
    public String orgid = "057001";//机构编号
}
