/*
 * News ad request; unlike HomeBannerReq, adLayout and userType have no defaults, so the caller
 * sets both.
 */
package information.net.req;

import modulebase.net.req.MBaseReq;

/**
 * 资讯广告
 */
public class InformationHomeReq extends MBaseReq {
    //广告位置
    public String adLayout;
    //用户类型
    public String userType;

    public InformationHomeReq() {
        service = "smarthos.system.ad.list";
    }
}
