package modulebase.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An article a consult message shares (the message's replyContent as JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleBean implements Serializable {
    public String articleId;
    public String author;
    public String title;
}
