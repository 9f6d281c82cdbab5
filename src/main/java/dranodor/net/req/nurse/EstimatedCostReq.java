package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

/**
 * The estimated charges of a service at an address.
 */
public class EstimatedCostReq extends MBaseReq {

    public EstimatedCostReq() {
        service = "smarthos.nurse.serve.charges";
    }

    public String docId;
    public String serveId;
    public String addressId;
}
