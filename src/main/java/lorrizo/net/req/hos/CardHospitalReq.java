/*
 * Body for the hospital list query; service is fixed, and only cityid varies between calls.
 */
package lorrizo.net.req.hos;

import modulebase.net.req.MBaseReq;

public class CardHospitalReq extends MBaseReq {
    private static final long serialVersionUID = 1L;
    public String service = "smarthos.yygh.ApiHospitalService.areaHosList";

    public String cityid;

    public CardHospitalReq() {
    }

}
