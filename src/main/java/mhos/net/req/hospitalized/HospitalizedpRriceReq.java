/*
 * Paged query for one day's inpatient cost list, keyed by date plus card and identity fields under
 * a preset service name.
 */
package mhos.net.req.hospitalized;

import modulebase.net.req.MBasePageReq;

public class HospitalizedpRriceReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiPrepaidInpatientGoldService.queryDailyHospitalizationList";
    public String orgid;
    public String hosid;
    public String costdate;//	日期yyyy-MM-dd
    /**
     * Apart from service, this is the only field with a default: it starts as an empty string
     * rather than null, so it is never null unless reassigned.
     */
    public String medcardtype = "";//	就诊卡类型
    public String patientcode;
    public String patientidentitycardnumber;//证件号码
    public String idcardtype;//	1为身份证
    public String medcardno;//		就诊卡号




}
