package dranodor.net.req.nurse;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.req.MBasePageReq;

/**
 * A page of the nursing orders in the states listed.
 */
public class OrdersReq extends MBasePageReq {

    public OrdersReq() {
        service = "smarthos.nurse.appointment.page";
    }

    public List<String> statusList = new ArrayList<>();
}
