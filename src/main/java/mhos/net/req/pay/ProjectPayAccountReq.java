package mhos.net.req.pay;

import modulebase.net.req.MBasePageReq;

/**
 * Paged request for a clinic pre-settlement, identified by document number and organisation under
 * a preset service name.
 */
public class ProjectPayAccountReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiHosPayService.clinicPayPreSettlement";
    public String identificationNumbers;//证件号
    public String orgid;//机构id
}
