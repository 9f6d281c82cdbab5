package mroom.net.req.prescription;

import modulebase.net.req.MBaseReq;

/**
 * 处方明细: the lines of one invoice.
 */
public class PrescriptionsDetailsReq extends MBaseReq {
    public String orgid;
    public String invID;

    public PrescriptionsDetailsReq() {
        service = "smarthos.yygh.ApiInvoiceService.detail";
    }
}
