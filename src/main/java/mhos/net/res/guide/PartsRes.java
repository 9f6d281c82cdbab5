package mhos.net.res.guide;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A body part; partSex and age are filled in by the guide before the symptoms are asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartsRes implements Serializable {
    public long id;
    public String partName;
    public String partSex;
    public String age;
}
