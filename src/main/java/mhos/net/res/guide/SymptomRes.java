package mhos.net.res.guide;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A symptom of a body part.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomRes implements Serializable {
    public String id;
    public String partId;
    public String symName;
}
