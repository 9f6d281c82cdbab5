/*
 * Holds the parameters for listing health-examination records over a date range. Records are
 * located by phone number and identity document under a preset service name.
 */
package mhos.net.req.medical;

import modulebase.net.req.MBasePageReq;

public class MedicalsReq extends MBasePageReq {

    public String service = "smarthos.yygh.apiQueryInspectionService.HealthExaminationRecordList";

    public String orgid;

    public String bdate; // 开始时间
    public String edate;// 截至时间

    public String phone;// 手机号

    public String idcard;// 身份证号码
}
