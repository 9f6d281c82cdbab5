package mhos.net.req.pay;

import modulebase.net.req.MBaseReq;

/**
 * 已缴费详情: the items of one paid bill (invoicenumber) of the patient's card.
 */
public class PayDetailsReq extends MBaseReq {
    public String orgid;
    public String invoicenumber;
    public String idcard;
    public String patientcode;

    public PayDetailsReq() {
        service = "smarthos.yygh.ApiHosPayService.completePayDetail";
    }
}
