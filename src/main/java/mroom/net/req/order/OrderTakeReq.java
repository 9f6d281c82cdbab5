/*
 * Paged request body for the prePayment operation, named by its fixed service string; every other
 * field starts null and the caller fills what the server needs.
 */
package mroom.net.req.order;

import modulebase.net.req.MBasePageReq;

public class OrderTakeReq extends MBasePageReq {
    public String service = "smarthos.yygh.apiOrderService.prePayment";

    public String orgid;  //告诉服务端，  医院 id
    public String patid;
    public String patvisitid;

    public String orderid; //订单 id
    public String numid;
    public String isWlmz;

    public String jzkh; //就诊卡号
}
