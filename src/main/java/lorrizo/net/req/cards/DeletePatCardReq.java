/*
 * Request deleting one patient by commpatId; the constructor sets the service name.
 */
package lorrizo.net.req.cards;

import modulebase.net.req.MBaseReq;

/**
 * Deletes one patient (删除就诊人).
 */
public class DeletePatCardReq extends MBaseReq {

    public String commpatId;

    public DeletePatCardReq() {
        service = "smarthos.user.commpat.delete";
    }
}
