package mhos.net.req.guide;

import modulebase.net.req.MBaseReq;

/**
 * The accompanying symptoms (details) of one symptom of a body part.
 */
public class SymptommapDetailsReq extends MBaseReq {
    public String symId;
    public String partId;
    public String hosId;

    public SymptommapDetailsReq() {
        service = "smarthos.guide.symptom.details";
    }
}
