package dranodor.net.req.docs;

import modulebase.net.req.MBaseReq;

/**
 * Follow or unfollow a doctor (follow.docpat.add / delete): the task sets the service.
 */
public class DocAttentionReq extends MBaseReq {
    public String docId;
}
