package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A consult just asked, and how long it waits for the payment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptsConsultRes implements Serializable {
    public ConsultInfo consultInfo;
    public int payWaitSeconds;
}
