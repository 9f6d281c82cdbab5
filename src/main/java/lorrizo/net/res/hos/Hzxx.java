package lorrizo.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The hospital record a patient was bound to (register).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Hzxx implements Serializable {

    public String kh;
}
