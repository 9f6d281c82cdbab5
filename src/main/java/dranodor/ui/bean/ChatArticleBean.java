/*
 * Serializable holder for an article's id, author and title; Jackson skips unknown JSON fields
 * when binding it.
 */
package dranodor.ui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatArticleBean implements Serializable {
    public String articleId;    //文章ID
    public String  author;      //作者
    public String title;        //文章标题

}
