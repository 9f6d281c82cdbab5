/*
 * Request body for one article's details by id; the constructor fixes the service name.
 */
package dranodor.net.req.article;

import modulebase.net.req.MBaseReq;

/**
 * One article.
 */
public class ArticleDetaiReq extends MBaseReq {

    public ArticleDetaiReq() {
        service = "smarthos.user.doc.article.detail";
    }

    public String id;
    /** Counts the reading. */
    public boolean isRead;
}
