package dranodor.net.res.know;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * A knowledge post.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowDateRes implements Serializable {
    public String id;
    public String docId;
    public String knowTitle;
    public String description;
    /** The voice's address. */
    public String knowUrl;
    /** The voice's length in seconds. */
    public int voiceTime;
    public String moduleName;
    public Date createTime;
    public int likes;
    public int readNum;
    /** How much of the voice was heard, in percent. */
    @JsonIgnore
    public int playProgress;
    @JsonIgnore
    public transient Bitmap proBit;

    /** Where to resume the voice, in ms. */
    public double getProgress() {
        return voiceTime * 1000d * playProgress / 100d;
    }

    public String getDurationString() {
        return voiceTime / 60 + "'" + voiceTime % 60 + "\"";
    }
}
