package mhos.net.req.pay;

import modulebase.net.req.MBaseReq;

/**
 * 待缴费列表: the unpaid bills of the patient's card (patientcode) at orgid.
 */
public class ProjectPayListReq extends MBaseReq {
    public String orgid;
    public String patid;
    public String patvisitid;
    public String patientcode;

    public ProjectPayListReq() {
        service = "smarthos.yygh.ApiHosPayService.waitPayList";
    }
}
