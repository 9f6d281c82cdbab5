package dranodor.net.req.evaluate;

import modulebase.net.req.MBasePageReq;

/**
 * A page of a doctor's evaluations.
 */
public class EvaluateReq extends MBasePageReq {

    public EvaluateReq() {
        service = "smarthos.system.comment.page";
    }

    /** The doctor evaluated. */
    public String commenteeId;
}
