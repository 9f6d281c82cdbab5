/*
 * Holds the parameters for listing one patient's examination reports over a date range. Only the
 * service name is preset; every other field starts null.
 */
package mhos.net.req.check;

import modulebase.net.req.MBaseReq;

public class CheckReportReq extends MBaseReq {
    public String service = "smarthos.yygh.apiQueryInspectionService.selectExamList";
    public String hosid;
    public String medcardno;// 住院号/门诊号
    public String idcard;//身份证号
    public String orgid;//机构id
    public String bdate; // 开始时间
    public String edate;// 截至时间
}
