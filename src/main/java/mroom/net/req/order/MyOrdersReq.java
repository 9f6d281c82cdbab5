package mroom.net.req.order;

import modulebase.net.req.MBasePageReq;

/**
 * 我的网上门诊预约, a page at a time.
 */
public class MyOrdersReq extends MBasePageReq {
    public String hzid;

    public MyOrdersReq() {
        service = "smarthos.online.outpatient.list";
    }
}
