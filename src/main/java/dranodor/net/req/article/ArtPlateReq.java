package dranodor.net.req.article;

import modulebase.net.req.MBasePageReq;

/**
 * A page of a plate's articles.
 */
public class ArtPlateReq extends MBasePageReq {

    public ArtPlateReq() {
        service = "smarthos.user.doc.article.plate.page";
    }

    /** DEPT, NEW or the plate's type. */
    public String listType;
    public String deptId;
}
