package mroom.net.req.home;

import modulebase.net.req.MBaseReq;

/**
 * 网上门诊广告: the ads of the online clinic's home.
 */
public class HomeAdReq extends MBaseReq {
    public String adLayout = "ONLINE_OUTPATIENT";

    public HomeAdReq() {
        service = "smarthos.system.ad.list";
    }
}
