package lorrizo.net.req.express;

import modulebase.net.req.MBaseReq;

/**
 * A new delivery of an invoice's medicine to an address.
 */
public class ExpressAddReq extends MBaseReq {

    public String compatName;
    public String patId;
    public String medicalRecordNo;
    public String invoiceNo;
    public String invoiceType;
    public String shippingStatus;
    public String shippingName;
    public String shippingMobile;
    public String addressId;

    public ExpressAddReq() {
        service = "smarthos.express.add";
    }
}
