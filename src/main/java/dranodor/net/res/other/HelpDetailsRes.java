/*
 * Jackson-bound detail of a health-assistant article. Counts are held as text. The getters give
 * callers a non-null string in place of a missing value. Three of them write the empty string back
 * into the field, and getSourceName leaves its field untouched.
 */
package dranodor.net.res.other;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 健康助手详情
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpDetailsRes implements Serializable {
    public String content;
    public String likesCount;
    public String tagName;
    public String showIndex;
    public String viewCount;
    public String newsType;
    public String sourceUrl;
    public String sourceName;
    public String authorName;
    public String creatorType;
    public String creatorId;
    public Date createTime;
    public String titleCoverImg;
    public String id;
    public String title;


    /**
     * Stores "" into content when it is null, so later direct reads of the field also see a
     * non-null value.
     */
    public String getContent() {
        if (content == null) {
            content = "";
        }

        return content;
    }

    /**
     * Unlike the other getters, this treats an empty string like null and never modifies
     * sourceName.
     */
    public String getSourceName() {
        if (TextUtils.isEmpty(sourceName)) {
            return "";
        }

        return sourceName;
    }

    public String getTitleCoverImg() {
        if (titleCoverImg == null) {
            titleCoverImg = "";
        }

        return titleCoverImg;
    }

    public String getViewCount() {
        if (viewCount == null) {
            viewCount = "";
        }

        return viewCount;
    }
}
