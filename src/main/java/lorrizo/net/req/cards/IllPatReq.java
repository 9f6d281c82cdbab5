package lorrizo.net.req.cards;

import modulebase.net.req.MBaseReq;

/**
 * The logged-in user's patients (就诊人列表).
 */
public class IllPatReq extends MBaseReq {

    public IllPatReq() {
        service = "smarthos.user.commpat.list";
    }
}
