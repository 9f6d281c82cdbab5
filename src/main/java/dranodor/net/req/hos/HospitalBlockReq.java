/*
 * Request body listing a hospital's buildings by bookHosId; the constructor fixes the service.
 */
package dranodor.net.req.hos;

import modulebase.net.req.MBaseReq;

/**
 * A hospital's buildings.
 */
public class HospitalBlockReq extends MBaseReq {

    public HospitalBlockReq() {
        service = "smarthos.hos.building.list";
    }

    public String bookHosId;
}
