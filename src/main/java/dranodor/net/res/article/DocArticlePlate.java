package dranodor.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import modulebase.net.res.MBaseResult;

/**
 * A page of a plate's articles with the plates (unwrapped).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticlePlate extends MBaseResult {
    public List<DocArticleRes> list;
    public List<DocArticleDept> deptList;
}
