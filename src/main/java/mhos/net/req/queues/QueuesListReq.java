/*
 * Paged request for a patient's queue calls at one hospital, keyed by hospital id and identity
 * card.
 */
package mhos.net.req.queues;

import modulebase.net.req.MBasePageReq;

public class QueuesListReq extends MBasePageReq{
    public String service="smarthos.yygh.ApiWfCallService.myCall";
    public String hosId;
    public String idcard;
}
