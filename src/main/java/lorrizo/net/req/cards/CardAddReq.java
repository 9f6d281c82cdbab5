/*
 * Body for adding a patient record; service is preset, so callers fill only the remaining fields.
 */
package lorrizo.net.req.cards;

import modulebase.net.req.MBaseReq;

public class CardAddReq extends MBaseReq {
    public String service = "smarthos.user.commpat.add";

    public String cid;

    public String commpatIdcard;

    public String commpatName;

    public String captcha;
}
