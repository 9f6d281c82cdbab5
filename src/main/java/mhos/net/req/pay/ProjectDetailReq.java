package mhos.net.req.pay;

import modulebase.net.req.MBaseReq;

/**
 * 缴费项目详情: the cost lines of one bill.
 */
public class ProjectDetailReq extends MBaseReq {
    public String orgid;
    public String identificationnumber;
    public String medicalprescription;

    public ProjectDetailReq() {
        service = "smarthos.yygh.ApiHosPayService.payDetail";
    }
}
