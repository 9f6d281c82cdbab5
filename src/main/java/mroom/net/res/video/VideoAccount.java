/*
 * Holds a video service account's number, password, provider and state flags, read from JSON with
 * unknown keys ignored.
 */
package mroom.net.res.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoAccount implements Serializable{
    public boolean isHardware;
    public boolean isUse;
    public boolean isNew;
    public String accountPassword;
    public boolean enabled;
    public String id;
    public String videoSp;
    public String accountNo;


}
