/*
 * Jackson-mapped hospital introduction: image, address and content text, each null when absent.
 */
package dranodor.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A hospital's introduction.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HosDetailsRes implements Serializable {
    public String image;
    public String hosAddress;
    public String content;
}
