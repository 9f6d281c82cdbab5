package dranodor.net.res.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A product shown at the top of the home page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocAction implements Serializable {
    public String title;
    public String synopsis;
    public String picUrl;
    /** TJ (checkup centre) or NJ (the second product). */
    public String type;
}
