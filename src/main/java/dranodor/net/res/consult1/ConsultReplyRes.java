/*
 * Jackson-mapped consult reply bundling the message with its patient, doctor, a client string and
 * attachments; unknown fields are ignored and missing ones stay null.
 */
package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;

/**
 * A reply of a consult.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultReplyRes implements Serializable {
    public ConsultMessage consultMessage;
    public UserPat userPat;
    public DocRes userDocVo;
    public String clientStr;
    public List<AttaRes> attaList;
}
