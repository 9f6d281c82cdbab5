/*
 * One album photo read from JSON: its id, image address and description; unknown properties are
 * ignored.
 */
package dranodor.net.res.photos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A photo of a doctor's album.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MDocPhotosRes implements Serializable {
    public String id;
    public String url;
    public String description;
}
