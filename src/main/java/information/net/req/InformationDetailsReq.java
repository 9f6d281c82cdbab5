/*
 * Request for one news item by id; the constructor sets the service name.
 */
package information.net.req;

import modulebase.net.req.MBaseReq;

/**
 * 资讯详情
 */
public class InformationDetailsReq extends MBaseReq {
    //资讯id
    public String id;

    public InformationDetailsReq() {
        service = "smarthos.information.news.detail";
    }
}
