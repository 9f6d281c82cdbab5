/*
 * Holds the parameters for paying a registration order, given its order id and organisation. The
 * service name is preset.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

public class HospitalRegistrationReq extends MBaseReq {
    private static final long serialVersionUID = 1L;

    public String service="smarthos.yygh.ApiyGHpaymentService.ghPayment";
    public String ddid;
    public String orgid;
    /**
     * The default is "1", so a caller that never sets this field still carries a concrete payment
     * mode.
     */
    public String paymode="1";//支付方式
}
