/*
 * Request body for a hospital's introduction by bookHosId; the constructor fixes the service.
 */
package dranodor.net.req.hos;

import modulebase.net.req.MBaseReq;

/**
 * A hospital's introduction.
 */
public class HospitalDetailsReq extends MBaseReq {

    public HospitalDetailsReq() {
        service = "smarthos.hos.details";
    }

    public String bookHosId;
}
