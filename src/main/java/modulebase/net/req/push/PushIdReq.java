package modulebase.net.req.push;

import modulebase.net.req.MBaseReq;

/**
 * Binds the device's push client id to the user. The service name is a placeholder (not in the
 * project).
 */
public class PushIdReq extends MBaseReq {

    public String deviceId;

    public PushIdReq() {
        service = "smarthos.user.pat.push.bind";
    }
}
