package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

/**
 * Whether a place is within the service range.
 */
public class RangeReq extends MBaseReq {

    public RangeReq() {
        service = "smarthos.nurse.serve.range";
    }

    public String longitude;
    public String latitude;
}
