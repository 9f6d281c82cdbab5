/*
 * Request body for one nursing order by id; the constructor fixes the service name.
 */
package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

/**
 * One nursing order.
 */
public class OrdersDetailsReq extends MBaseReq {

    public OrdersDetailsReq() {
        service = "smarthos.nurse.appointment.details";
    }

    public String id;
}
