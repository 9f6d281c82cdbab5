package mhos.net.res.guide;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An accompanying symptom or condition the patient can check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomDetailsRes implements Serializable {
    public String id;
    public String description;
}
