package dranodor.net.req.docs;

import modulebase.net.req.MBaseReq;

/**
 * The doctor a scanned QR code stands for.
 */
public class DocIDReq extends MBaseReq {

    public DocIDReq() {
        service = "smarthos.user.doc.qrcode";
    }

    /** The text of the scanned QR code. */
    public String qrcodeval;
}
