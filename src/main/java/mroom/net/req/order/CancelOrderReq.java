/*
 * Body for cancelling an order; the fixed service string selects the server operation, and the
 * other fields stay null until set.
 */
package mroom.net.req.order;

import modulebase.net.req.MBaseReq;

public class CancelOrderReq extends MBaseReq {
    public String service = "smarthos.yygh.apiOrderService.cancel";

    public String orgid;
    public String orderid;
    public String pass;
    public String oper;
    public String visitdate;
}
