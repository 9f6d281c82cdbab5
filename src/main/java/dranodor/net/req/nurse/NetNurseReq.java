/*
 * Request body with no fields besides the service set in its constructor.
 */
package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

/**
 * The home nursing page.
 */
public class NetNurseReq extends MBaseReq {

    public NetNurseReq() {
        service = "smarthos.nurse.index";
    }

}
