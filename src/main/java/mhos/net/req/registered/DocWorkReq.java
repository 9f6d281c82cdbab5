/*
 * Holds the parameters for fetching a doctor's schedule: hospital, doctor id and ysType, under a
 * preset service name.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

public class DocWorkReq extends MBaseReq{
    public String service="smarthos.yygh.ApiDoctorService.yspbinfo";
    public String hosId;
    public String ysType;
    public String docId;
}
