package dranodor.net.req.knowledge;

import modulebase.net.req.MBaseReq;

/**
 * Like a knowledge post or count its reading (also the plate list): the task sets the service.
 */
public class KnowledgeMarkReq extends MBaseReq {
    /** The post read. */
    public String id;
    /** The post liked. */
    public String knowledgeId;
}
