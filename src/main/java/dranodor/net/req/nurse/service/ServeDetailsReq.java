/*
 * Request body for one nursing service's details by id; the constructor fixes the service.
 */
package dranodor.net.req.nurse.service;

import modulebase.net.req.MBaseReq;

/**
 * One nursing service.
 */
public class ServeDetailsReq extends MBaseReq {

    public ServeDetailsReq() {
        service = "smarthos.nurse.serve.details";
    }

    public String id;
}
