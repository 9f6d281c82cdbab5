package modulebase.net.req.code;

import modulebase.net.req.MBaseReq;

/**
 * Asks for one system text (a string system parameter) by key.
 */
public class SysCommentReq extends MBaseReq {

    public String key;

    public SysCommentReq() {
        service = "smarthos.system.param.string";
    }
}
