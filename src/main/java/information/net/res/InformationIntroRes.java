/*
 * One news item read from JSON, unknown properties ignored; the same type serves both list rows
 * and the detail call in InformationService.
 */
package information.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 资讯：newsType 为 URL 时 content 是外链地址，否则是正文 html
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InformationIntroRes implements Serializable {
    public String id;
    public String title;
    public String content;
    public String newsType;
    //来源
    public String sourceName;
    //封面
    public String titleCoverImg;
    public Date createTime;
}
