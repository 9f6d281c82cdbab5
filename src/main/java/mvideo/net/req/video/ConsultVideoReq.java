/*
 * Request body for entering a consult's video room: the service name is fixed, and the caller sets
 * consultId.
 */
package mvideo.net.req.video;

import modulebase.net.req.MBaseReq;

public class ConsultVideoReq extends MBaseReq {
    public String consultId;

    public ConsultVideoReq() {
        service = "smarthos.consult.video.enter";
    }
}
