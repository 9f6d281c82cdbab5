/*
 * Waiting-room entry parsed from JSON. Three waitingStatus codes drive both a display label and
 * three boolean checks. Any other or null status gives an empty label and makes all three checks
 * false. The @JsonIgnore marks keep these derived values out of serialization.
 */
package mroom.net.res.order;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 视频门诊
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderVideo implements Serializable {

    public String id;
    public String patId;
    public String waitingStatus;
    public String compatName;

    public String patAvatar;
    public String outpatientNo;

    @JsonIgnore
    public String getState() {
        String str = "";
        if ("INTOVIDEO".equals(this.waitingStatus)) str = "正在就诊";
        if ("WAITING_INTOVIDEO".equals(this.waitingStatus)) str = "进入诊间";
        if ("WAITING".equals(this.waitingStatus)) str = "候诊中";
        return str;
    }

    @JsonIgnore
    public boolean isVideoRoom() {
        if ("WAITING_INTOVIDEO".equals(this.waitingStatus)) {
            return true;
        } else {
            return false;
        }
    }

    @JsonIgnore
    public boolean isVideoRun() {
        if ("INTOVIDEO".equals(this.waitingStatus)) {
            return true;
        } else {
            return false;
        }
    }

    @JsonIgnore
    public boolean isVideoWait() {
        if ("WAITING".equals(this.waitingStatus)) {
            return true;
        } else {
            return false;
        }
    }
}
