package dranodor.net.res.evaluate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.doc.DocRes;

/**
 * A page of evaluations (unwrapped) with the doctor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateResultObject<T> extends MBaseResult {
    public List<T> list;
    /** The doctor evaluated. */
    public DocRes userDoc;
}
