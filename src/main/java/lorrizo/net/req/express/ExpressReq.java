package lorrizo.net.req.express;

import modulebase.net.req.MBaseReq;

/**
 * The user's deliveries in one shipping status (SHIPPING or COMPLATE).
 */
public class ExpressReq extends MBaseReq {

    public String shippingStatus;

    public ExpressReq() {
        service = "smarthos.express.list";
    }
}
