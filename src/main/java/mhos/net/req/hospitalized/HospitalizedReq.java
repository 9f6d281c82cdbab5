/*
 * Paged inpatient query parameters that share their preset service name with HosPersonInfoReq. The
 * two differ only in the patient and visit fields they carry.
 */
package mhos.net.req.hospitalized;

import modulebase.net.req.MBasePageReq;

public class HospitalizedReq extends MBasePageReq {
    private static final long serialVersionUID = 1L;

    public String service = "smarthos.yygh.ApiPrepaidInpatientGoldService.zyryxx";
    public String idcard;
    public String idcardtype;
    public String orgid;
    public String patid;
    public String patvisitid;

}
