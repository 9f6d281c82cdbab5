package modulebase.net.req.code;

import modulebase.net.req.MBaseReq;

/**
 * Sends or checks an SMS captcha.
 */
public class CodeRestReq extends MBaseReq {

    public String mobile;
    public boolean isTokenNull;
    public String commpatId;
    public String cid;
    public String captcha;
}
