/*
 * Jackson-bound point from a location response. Unknown JSON fields are ignored, so extra response
 * keys do not make deserialization fail.
 */
package map.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationMap implements Serializable {
    public double latitude;
    public double longitude;
    public int loc_time;
    public String road_grade;
    public String transport_mode;
    public String locate_mode;
    public int direction;
    public int radius;
    public int height;
    public double speed;
}
