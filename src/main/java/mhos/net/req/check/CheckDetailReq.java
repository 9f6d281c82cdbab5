/*
 * Carries the parameters for one report-detail query: a preset service name plus patient and
 * report identifiers that the caller sets before use.
 */
package mhos.net.req.check;

import modulebase.net.req.MBaseReq;

public class CheckDetailReq extends MBaseReq {
    public String service = "smarthos.yygh.apiQueryInspectionService.selectExamInfo";
    public String orgid;//机构
    public String hosid;
    /**
     * This is a separate field from hosid above, since the names differ only in case, so setting
     * one leaves the other null.
     */
    public String hosId;
    public String medcardno;// 患者id
    public String assayno;//检验报导单号
    public String idcard; //身份证号码
}
