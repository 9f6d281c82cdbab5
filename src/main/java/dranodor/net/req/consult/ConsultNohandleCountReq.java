/*
 * Request body with no fields beyond the base except its preset service name.
 */
package dranodor.net.req.consult;

import modulebase.net.req.MBaseReq;

public class ConsultNohandleCountReq extends MBaseReq {
    public String service = "smarthos.consult.nohandle.count";
}
