package mhos.net.req.pay;

import modulebase.net.req.MBasePageReq;

/**
 * Holds the parameters for paying a clinic order: the order id, patient identifiers and payment
 * mode. Only the service name is preset; nothing else has a default.
 */
public class ProjectPayReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiHosPayService.pay";

    public String patid;
    public String ddid;
    public String patName;
    public String paymode;
    public String patvisitid;
}
