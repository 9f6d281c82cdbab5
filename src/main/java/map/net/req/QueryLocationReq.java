/*
 * Request body that wraps the query parameters, a fixed service name and the target URL.
 */
package map.net.req;

import modulebase.net.req.MBaseReq;

public class QueryLocationReq extends MBaseReq {
    public String service = "smarthos.nurse.yingyan.request";
    public ParamsReq params;
    public String requestUrl;
}
