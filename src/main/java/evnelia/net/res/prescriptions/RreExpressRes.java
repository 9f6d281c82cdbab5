/*
 * Jackson-mapped, serializable delivery record holding an id and an express fee as text.
 */
package evnelia.net.res.prescriptions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 物流配送
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RreExpressRes implements Serializable {
    public String id;
    public String expressFee;

}
