/*
 * Ad list request preset to the continuation page and patient users; the constructor sets its
 * service name.
 */
package evnelia.net.req.homebanner;

import modulebase.net.req.MBaseReq;

/**
 * 续方首页广告
 */
public class HomeBannerReq extends MBaseReq {
    //广告位置
    public String adLayout = "CONTINUATION";
    //用户类型
    public String userType = "PAT";

    public HomeBannerReq() {
        service = "smarthos.system.ad.list";
    }
}
