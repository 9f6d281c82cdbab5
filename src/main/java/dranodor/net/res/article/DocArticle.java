/*
 * Jackson-mapped article summary that ignores unknown JSON fields; fields absent from the response
 * stay null, false or 0.
 */
package dranodor.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * An article.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticle implements Serializable {
    public String id;
    public String title;
    /** HTML, URL or APP. */
    public String articleType;
    public String remark;
    public boolean isGrade;
    public int readTimes;
    public Date createTime;

    /**
     * Returns createTime unchanged, so it is null when the response has no time.
     */
    public Date getTime() {
        return createTime;
    }
}
