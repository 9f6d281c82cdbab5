/*
 * Request body for listing the hospitals of an area; the service name is preset, and callers fill
 * in only cityid.
 */
package evnelia.net.req.hospitals;

import modulebase.net.req.MBaseReq;

public class HospitalReq extends MBaseReq {
    private static final long serialVersionUID = 1L;
    /**
     * smarthos.yygh.ApiHospitalService.areaHosList
     */
    public  String  service = "smarthos.yygh.ApiHospitalService.areaHosList";
    /**
     * 城市ID
     */
    public String cityid;

}
