package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

/**
 * The nursing services by type.
 */
public class SelectServiceTypeReq extends MBaseReq {

    public SelectServiceTypeReq() {
        service = "smarthos.nurse.serve.module.list";
    }

}
