package dranodor.net.req.card;

import modulebase.net.req.MBaseReq;

/**
 * A doctor's card (user.doc.card.get) or its picks (user.doc.choice): the task sets the service.
 */
public class DocCardReq extends MBaseReq {
    public String docId;
}
