/*
 * Request body for one knowledge post by id; the constructor fixes the service name.
 */
package dranodor.net.req.knowledge;

import modulebase.net.req.MBaseReq;

/**
 * One knowledge post.
 */
public class KnowDetailsReq extends MBaseReq {

    public KnowDetailsReq() {
        service = "smarthos.sns.knowledge.detail";
    }

    public String id;
}
