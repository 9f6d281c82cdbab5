/*
 * Request for one continuation prescription's details by id and hospital id; the constructor sets
 * the service name.
 */
package evnelia.net.req.continuation;

import modulebase.net.req.MBaseReq;

/**
 * 续方详情
 */
public class ContinuationInfoReq extends MBaseReq {
    //续方Id
    public String id;
    //所属医院ID
    public String orgid;

    public ContinuationInfoReq() {
        service = "smarthos.continuation.prescription.info";
    }
}
