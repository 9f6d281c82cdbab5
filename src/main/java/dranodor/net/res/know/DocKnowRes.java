package dranodor.net.res.know;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A knowledge post with its doctor and whether the patient liked it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowRes implements Serializable {
    public DocKnowDateRes snsKnowledge;
    public String moduleName;
    public boolean islikes;
    public String docName;
    public String docTitle;
    public String docGender;
    public String docAvatar;
    public String docHosName;
    public String docDeptName;
}
