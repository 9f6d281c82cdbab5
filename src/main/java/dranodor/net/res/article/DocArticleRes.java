package dranodor.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;

/**
 * An article with its doctor, and whether the patient follows the doctor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleRes implements Serializable {
    public DocArticle docArticle;
    /** The page address of a URL article. */
    public String articleContent;
    public DocRes userDocVo;
    public boolean follow;

    public DocRes getDoc() {
        return userDocVo;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
