/*
 * Paged request body for the waiting-list operation, filtered by ksid and ysid when set.
 */
package mroom.net.req.order;

import modulebase.net.req.MBasePageReq;

/**
 * 视频门诊
 */
public class OrderVieoReq extends MBasePageReq {
    public String service = "smarthos.online.outpatient.waiting.list";

    public String ksid;
    public String ysid;
}
