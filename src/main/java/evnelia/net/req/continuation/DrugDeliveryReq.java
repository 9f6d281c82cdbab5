/*
 * Request carrying the recipient, phone, area code and address that one continuation prescription
 * is delivered to; the constructor sets the service name.
 */
package evnelia.net.req.continuation;

import modulebase.net.req.MBaseReq;

/**
 * 送药到家：收件信息
 */
public class DrugDeliveryReq extends MBaseReq {
    //续方Id
    public String id;
    //收件人
    public String consigneeName;
    //收件人电话
    public String consigneeMobile;
    //配送区域码
    public String consigneeAreaCode;
    //详细地址
    public String consigneeAddress;

    public DrugDeliveryReq() {
        service = "smarthos.continuation.prescription.delivery";
    }
}
