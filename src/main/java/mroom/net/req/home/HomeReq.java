package mroom.net.req.home;

import modulebase.net.req.MBaseReq;

/**
 * 首页: the patient's index data of one hospital (service set by HomeIndexRequest).
 */
public class HomeReq extends MBaseReq {
    public String appHosId;
}
