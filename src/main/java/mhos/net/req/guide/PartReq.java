package mhos.net.req.guide;

import modulebase.net.req.MBaseReq;

/**
 * The body parts of one sex (partSex M / F; sex is the app's 1 / 2).
 */
public class PartReq extends MBaseReq {
    public String partSex;
    public String sex;

    public PartReq() {
        service = "smarthos.guide.part.list";
    }
}
