package mvideo.net.res.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The video room a consult is held in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo implements Serializable {
    public Room room;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Room implements Serializable {
        public String roomNo;
    }
}
