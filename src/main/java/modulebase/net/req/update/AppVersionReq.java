package modulebase.net.req.update;

import modulebase.net.req.MBaseReq;

/**
 * Asks for the newest app version of the client's channel.
 */
public class AppVersionReq extends MBaseReq {

    public AppVersionReq() {
        service = "smarthos.system.app.version";
    }
}
