/*
 * Request body listing one nurse's services by docId; the constructor fixes the service name.
 */
package dranodor.net.req.nurse.service;

import modulebase.net.req.MBaseReq;

/**
 * A nurse's services.
 */
public class ServiceReq extends MBaseReq {

    public ServiceReq() {
        service = "smarthos.nurse.doc.serve.list";
    }

    public String docId;
}
