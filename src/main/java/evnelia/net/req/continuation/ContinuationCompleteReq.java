/*
 * Request confirming that the medicine was received, completing one continuation prescription; the
 * constructor sets its service name.
 */
package evnelia.net.req.continuation;

import modulebase.net.req.MBaseReq;

/**
 * 确认收药，续方完成
 */
public class ContinuationCompleteReq extends MBaseReq {
    //续方Id
    public String id;

    public ContinuationCompleteReq() {
        service = "smarthos.continuation.prescription.complete";
    }
}
