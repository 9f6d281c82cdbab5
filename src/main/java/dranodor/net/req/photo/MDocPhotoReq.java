package dranodor.net.req.photo;

import modulebase.net.req.MBasePageReq;

/**
 * A page of a doctor's photos.
 */
public class MDocPhotoReq extends MBasePageReq {

    public MDocPhotoReq() {
        service = "smarthos.user.doc.album.page";
    }

    public String docId;
}
