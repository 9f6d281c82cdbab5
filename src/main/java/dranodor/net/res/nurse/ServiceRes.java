package dranodor.net.res.nurse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.doc.DocRes;

/**
 * A nurse's services with the nurse (unwrapped).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceRes extends MBaseResult {
    public List<NurseServiceRes> list;
    /** The nurse. */
    public DocRes obj;
}
