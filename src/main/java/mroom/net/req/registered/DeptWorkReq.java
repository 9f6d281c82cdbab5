/*
 * Request body for the ptpbinfo operation; callers set hosId and deptId before sending.
 */
package mroom.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 通过部门Id查询部门排班信息
 */
public class DeptWorkReq extends MBaseReq {
    public String service = "smarthos.yygh.ApiDoctorService.ptpbinfo";

    public String hosId;  //医院唯一标识
    public String deptId; //科室唯一标识

}
