/*
 * Jackson-bound response holding the latest point plus status and message text, with unknown
 * fields ignored.
 */
package map.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLocationRes implements Serializable {
    public LocationMap latest_point;
    public String status;
    public String message;
}
