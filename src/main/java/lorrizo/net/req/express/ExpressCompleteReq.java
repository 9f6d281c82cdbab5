/*
 * Request confirming receipt of one delivery by id; the constructor sets the service name.
 */
package lorrizo.net.req.express;

import modulebase.net.req.MBaseReq;

/**
 * Confirms receipt of one delivery.
 */
public class ExpressCompleteReq extends MBaseReq {

    public String id;

    public ExpressCompleteReq() {
        service = "smarthos.express.complete";
    }
}
