package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 科室排班表: the doctors of a department with their schedules, of one day (yyyyMMdd) or of all.
 */
public class DeptDocReq extends MBaseReq {
    public String hosId;
    public String deptId;
    public String date;

    public DeptDocReq() {
        service = "smarthos.yygh.ApiDoctorService.pblist";
    }
}
