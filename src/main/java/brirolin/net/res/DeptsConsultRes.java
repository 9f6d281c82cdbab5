/*
 * Consult list entry that pairs a ConsultInfo with its doctor, patient and status text; unknown
 * JSON keys are ignored.
 */
package brirolin.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.pat.UserPat;

/**
 * consult group res
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptsConsultRes implements Serializable {

    public ConsultInfo consultInfo;
    public DocRes userDocVo;
    public UserPat userPat;
    public String consultStatusDescription;

}
