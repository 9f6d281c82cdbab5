/*
 * Jackson-mapped room entry giving its floor and room name; unknown fields are ignored.
 */
package dranodor.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A room on a floor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalFloorRes implements Serializable {
    public String floor;
    public String roomName;
}
