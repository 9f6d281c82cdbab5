package mhos.net.req.pay;

import modulebase.net.req.MBasePageReq;

/**
 * Paged request listing a patient's completed clinic payments, identified by organisation, patient
 * code and identity card.
 */
public class ProjectPayCompleteReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiHosPayService.completePayList";

    public String orgid;
    public String patientcode;
    public String idcard;
}
