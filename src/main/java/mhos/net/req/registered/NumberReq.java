package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 号源: the free numbers of one schedule.
 */
public class NumberReq extends MBaseReq {
    public String hosid;
    public String schid;
    public String ampm;
    public String sfSsPb;

    public NumberReq() {
        service = "smarthos.yygh.ApiDoctorService.numList";
    }
}
