/*
 * Payment request body; the service string is fixed, paymode starts as "3" unless the caller
 * overrides it, and every remaining field starts null.
 */
package mroom.net.req.pay;

import modulebase.net.req.MBaseReq;

public class RecipePayReq extends MBaseReq {
    public String service = "smarthos.yygh.ApiInvoiceService.pay";

    public String paymode = "3";
    public String orgid;
    public String patid;

    public String patvisitid;
    public String patientcode;
    public String insuType;

    public String payamount;
    public String patientidentitycardnumber;
    public String identificationnumbers;
    public String name;
}
