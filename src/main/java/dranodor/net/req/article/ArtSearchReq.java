/*
 * Request body for a page of article search results; the constructor fixes the service name and
 * callers fill keyword, department and order.
 */
package dranodor.net.req.article;

import modulebase.net.req.MBasePageReq;

/**
 * A page of the articles found.
 */
public class ArtSearchReq extends MBasePageReq {

    public ArtSearchReq() {
        service = "smarthos.user.doc.article.search";
    }

    public String keyWord;
    public String deptId;
    public String orderByType;
}
