/*
 * Body for changing a patient record; unlike CardAddReq, service has no default, so the caller
 * must set it before sending.
 */
package lorrizo.net.req.cards;

import modulebase.net.req.MBaseReq;

public class CardModifyReq extends MBaseReq {
    public String service;
    public String cid;
    public String commpatId;
    public String commpatIdcard;
    public String commpatName;
    public String mobile;
    public String relationship;
    public String areaCode;
    public String captcha;
}
