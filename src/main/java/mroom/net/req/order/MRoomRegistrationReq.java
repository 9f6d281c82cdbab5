package mroom.net.req.order;

import modulebase.net.req.MBaseReq;

/**
 * 挂号支付: the pay data of an order's fee (paymode 1 Alipay, 3 WeChat).
 */
public class MRoomRegistrationReq extends MBaseReq {
    public String orgid;
    public String ddid;
    public String paymode;

    public MRoomRegistrationReq() {
        service = "smarthos.yygh.ApiyGHpaymentService.ghPayment";
    }
}
