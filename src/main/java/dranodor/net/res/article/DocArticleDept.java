/*
 * Jackson-mapped department or plate entry of the article lists; unknown JSON fields are ignored
 * and any field may be null.
 */
package dranodor.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A department (plate) of the articles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleDept implements Serializable {
    public String id;
    public String deptName;
    public String moduleName;
    public String artType;
}
