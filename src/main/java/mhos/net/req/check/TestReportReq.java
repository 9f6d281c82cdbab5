/*
 * Holds the parameters for listing test reports by patient and date range. The service name is
 * preset, and the caller sets the identity and range fields.
 */
package mhos.net.req.check;

import modulebase.net.req.MBaseReq;

public class TestReportReq extends MBaseReq {
    public String service = "smarthos.yygh.apiQueryInspectionService.selectCheckList";
    public String hosid;// 医院id
    public String idcard;//身份证号码
    public String medcardno;//住院号或者门诊卡号
    public String orgid;//机构
    public String bdate; // 开始时间
    public String edate;// 结束时间
}
