/*
 * Schedule-list request body for a department; isPb starts as "0" and wlmzState as "1", while
 * isSspb and the ids stay null until set.
 */
package mroom.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 根据科室获取医生信息
 */
public class DeptDocReq extends MBaseReq {

    public String service = "smarthos.yygh.ApiDoctorService.pblist";

    public String hosId;
    public String deptId;
    public String date; //查询当天排班情况 日期
    public String isPb = "0";
    public String isSspb;
    public String wlmzState = "1";
}
