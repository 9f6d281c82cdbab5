/*
 * Request body naming the hospital department list service; hosId picks the hospital to ask about.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 预约挂号: a hospital's departments, grouped.
 */
public class HospitalOrderDeptsReq extends MBaseReq {
    public String hosId;

    public HospitalOrderDeptsReq() {
        service = "smarthos.yygh.ApiHospitalService.deptList";
    }
}
