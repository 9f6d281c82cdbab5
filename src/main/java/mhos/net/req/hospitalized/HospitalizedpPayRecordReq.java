/*
 * Paged request for an inpatient's prepaid recharge history, identified by organisation, hospital
 * and identity document. Only the service name is preset.
 */
package mhos.net.req.hospitalized;

import modulebase.net.req.MBasePageReq;

public class HospitalizedpPayRecordReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiPrepaidInpatientGoldService.queryRechargeRecord";
    public String orgid;
    public String hosid;
    public String patientidentitycardtype;//身份证件类型,1表示身份证
    public String patientidentitycardnumber;//身份证号

}
