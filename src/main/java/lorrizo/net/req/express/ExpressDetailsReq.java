/*
 * Request for the delivery of one invoice by invoiceNo; the constructor sets the service name.
 */
package lorrizo.net.req.express;

import modulebase.net.req.MBaseReq;

/**
 * The delivery of one invoice.
 */
public class ExpressDetailsReq extends MBaseReq {

    public String invoiceNo;

    public ExpressDetailsReq() {
        service = "smarthos.express.details";
    }
}
