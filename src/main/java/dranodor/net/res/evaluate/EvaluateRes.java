/*
 * Jackson-mapped evaluation pairing the SysComment with the patient who wrote it; unknown fields
 * are ignored.
 */
package dranodor.net.res.evaluate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.pat.UserPat;

/**
 * An evaluation with its patient.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateRes implements Serializable {
    public SysComment sysComment;
    public UserPat userPat;
}
