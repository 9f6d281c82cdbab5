package mroom.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 补充资料 of one online order, by the order's id.
 */
public class RegistrationDetailsReq extends MBaseReq {
    public String id;

    public RegistrationDetailsReq() {
        service = "smarthos.online.outpatient.detail";
    }
}
