/*
 * Jackson-mapped news item; viewCount is an Integer, so it stays null rather than 0 when absent.
 */
package dranodor.net.res.home;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A news item, headline or platform notice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocNews implements Serializable {
    public String id;
    public String title;
    public String tagName;
    public String newsType;
    public String content;
    public String sourceName;
    public Integer viewCount;

    /**
     * Gives "" for a null or empty source, so the value can be shown without a null check.
     */
    public String getSourceName() {
        return TextUtils.isEmpty(sourceName) ? "" : sourceName;
    }
}
