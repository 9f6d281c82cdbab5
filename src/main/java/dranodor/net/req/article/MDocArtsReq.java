package dranodor.net.req.article;

import modulebase.net.req.MBasePageReq;

/**
 * A page of a doctor's articles.
 */
public class MDocArtsReq extends MBasePageReq {

    public MDocArtsReq() {
        service = "smarthos.user.doc.article.page";
    }

    public String docId;
}
