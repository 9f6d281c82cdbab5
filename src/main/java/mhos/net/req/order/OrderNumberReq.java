/*
 * Paged order-query parameters that hold patient, hospital and order identifiers. Unlike the other
 * requests here, it declares no service field of its own.
 */
package mhos.net.req.order;

import modulebase.net.req.MBasePageReq;

public class OrderNumberReq extends MBasePageReq {
    public String id;
    public String hosId; //医院ID
    public String patid;// 病人ID
    public String idcard; //身份证号码
    public String orderid;//患者就诊序号
    public String hzid;
    public String orderState;
    public String orgid;

}
