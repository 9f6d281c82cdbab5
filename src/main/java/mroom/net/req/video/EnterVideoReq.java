/*
 * Body sent by EnterVideoService; EnterVideoTask creates it and fills id through setId.
 */
package mroom.net.req.video;

import modulebase.net.req.MBaseReq;

public class EnterVideoReq extends MBaseReq {
    public String service = "smarthos.online.outpatient.intovideo";

    public String id;
}
