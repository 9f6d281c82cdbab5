package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * A hospital's departments under one standard department code.
 */
public class HospitalDeptsMinorReq extends MBaseReq {
    public String hosId;
    public String deptcode;

    public HospitalDeptsMinorReq() {
        service = "smarthos.yygh.ApiHospitalService.deptMinorList";
    }
}
