package dranodor.net.req.knowledge;

import modulebase.net.req.MBasePageReq;

/**
 * A page of knowledge posts (a doctor's, a plate's or the recommended ones): the task sets the service.
 */
public class DocKnowPlteDetailsReq extends MBasePageReq {
    public String docId;
    public String moduleId;
}
