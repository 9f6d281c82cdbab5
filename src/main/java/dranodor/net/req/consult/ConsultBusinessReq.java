/*
 * Carries a consult id plus a service name the caller supplies; the service stays null if left
 * unset.
 */
package dranodor.net.req.consult;

import modulebase.net.req.MBaseReq;

/**
 * 处理业务
 */
public class ConsultBusinessReq extends MBaseReq {
    public String consultId;
    public String service;
}
