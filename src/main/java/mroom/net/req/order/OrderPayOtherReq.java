/*
 * Paged request body whose fixed service string names the payment-confirmation operation; id,
 * payState and zflsh start null.
 */
package mroom.net.req.order;

import modulebase.net.req.MBasePageReq;

public class OrderPayOtherReq extends MBasePageReq {
    public String service = "smarthos.yygh.ApiCallbackService.paymentConfirmation";

    public String id;
    public String payState;
    public String zflsh;
}
