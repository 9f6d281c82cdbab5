/*
 * Holds the parameters for fetching a department's ordinary schedule at one hospital. The service
 * name is preset.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

public class DeptWorkReq extends MBaseReq{
    public String service = "smarthos.yygh.ApiDoctorService.ptpbinfo";
    public String hosId;
    public String deptId;
}
