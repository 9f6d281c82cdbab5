/*
 * Paged request for a patient's inpatient record. It uses the same preset service name as
 * HospitalizedReq, but carries hospital and admission-number fields instead.
 */
package mhos.net.req.hospitalized;

import modulebase.net.req.MBasePageReq;

public class HosPersonInfoReq extends MBasePageReq {

    public String service = "smarthos.yygh.ApiPrepaidInpatientGoldService.zyryxx";
    public String orgid;//机构id
    public String hosid;//医院id
    public String idcard;//身份证
    public String inhospitalrecordnumber;//住院号
}
