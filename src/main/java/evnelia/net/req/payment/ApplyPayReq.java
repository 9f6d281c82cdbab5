/*
 * Request body for applying for payment. orgid and paymode start with fixed values, and
 * ApplyPayTask.setPaymentIds supplies the three identifiers.
 */
package evnelia.net.req.payment;

import modulebase.net.req.MBaseReq;

/**
 * 申请支付
 */
public class ApplyPayReq extends MBaseReq {
    //处方单号
    public String ddid;
    //平台挂号流水号
    public String patid;
    //HIS就诊流水号
    public  String patvisitid;
    public String orgid = "057001";//机构编号
    public String paymode ="1";
}
