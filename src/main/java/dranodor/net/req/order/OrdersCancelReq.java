/*
 * Paged request to the nurse appointment cancel service for one id.
 */
package dranodor.net.req.order;

import modulebase.net.req.MBasePageReq;

//取消订单
public class OrdersCancelReq extends MBasePageReq {

    public String service = "smarthos.nurse.appointment.cancel";

    public String id;//id
}
