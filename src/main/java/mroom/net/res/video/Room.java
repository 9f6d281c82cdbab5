/*
 * Holds a video room's call id, room number and start time, read from JSON with unknown keys
 * ignored.
 */
package mroom.net.res.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Room implements Serializable{
    public String roomCallid;
    public String roomNo;
    public Date startTime;
}
