/*
 * Paged request for one news section's articles by moduleId; the constructor sets the service
 * name.
 */
package information.net.req;

import modulebase.net.req.MBasePageReq;

/**
 * 某资讯板块的文章列表（分页）
 */
public class InformationReq extends MBasePageReq {
    //板块id
    public String moduleId;

    public InformationReq() {
        service = "smarthos.information.news.page";
    }
}
