/*
 * Paged request for the user's continuation prescriptions, filtered by replyStatus; the
 * constructor sets the service name.
 */
package evnelia.net.req.continuation;

import modulebase.net.req.MBasePageReq;

/**
 * 我的续方列表
 */
public class ContinuationsReq extends MBasePageReq {
    //续方状态，空为全部
    public String replyStatus;

    public ContinuationsReq() {
        service = "smarthos.continuation.prescription.page";
    }
}
