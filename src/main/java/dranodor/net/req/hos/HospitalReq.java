/*
 * Request for the area hospital list service, scoped to the hospitals of the given cityid.
 */
package dranodor.net.req.hos;

import modulebase.net.req.MBaseReq;

public class HospitalReq extends MBaseReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiHospitalService.areaHosList";
    public String cityid;
}
