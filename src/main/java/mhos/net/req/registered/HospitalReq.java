/*
 * Request listing the hospitals in one city, selected by cityid under a preset service name.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

public class HospitalReq extends MBaseReq{
    private static final long serialVersionUID = 1L;

    public String service="smarthos.yygh.ApiHospitalService.areaHosList";
    public String cityid;
}
