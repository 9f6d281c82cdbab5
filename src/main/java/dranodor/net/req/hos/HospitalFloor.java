/*
 * Request body for the floors and rooms of one building by buildingId; the constructor fixes the
 * service.
 */
package dranodor.net.req.hos;

import modulebase.net.req.MBaseReq;

/**
 * A building's floors and rooms.
 */
public class HospitalFloor extends MBaseReq {

    public HospitalFloor() {
        service = "smarthos.hos.building.floor.list";
    }

    public String buildingId;
}
