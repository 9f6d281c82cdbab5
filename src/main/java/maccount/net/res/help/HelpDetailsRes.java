/*
 * Help article record read from JSON; unknown properties are ignored, so extra server fields do
 * not break parsing. Several getters replace a null field with an empty string. getContent,
 * getTitleCoverImg and getViewCount also store that empty string back into the field.
 */
package maccount.net.res.help;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpDetailsRes implements Serializable {

    public String id;
    public String creatorType;
    public String creatorId;
    public String newsType;
    public String title;
    public String titleCoverImg;
    public String sourceName;
    public String authorName;
    public String content;
    public String viewCount;
    public String likesCount;
    public String showIndex;
    public Date createTime;
    public String sourceUrl;

    public HelpDetailsRes(){

    }

    public String getContent(){
        if (content==null) content = "";
        return content;
    }

    public String getSourceName() {
        // Unlike the other getters, this one returns "" for null or empty input and leaves the
        // field unchanged.
        if (TextUtils.isEmpty(sourceName)) return "";
        return sourceName;
    }

    public String getTitleCoverImg() {
        if (titleCoverImg==null) titleCoverImg = "";
        return titleCoverImg;
    }

    public String getViewCount() {
        if (viewCount==null) viewCount = "";
        return viewCount;
    }
}
