package dranodor.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;

/**
 * A picked consult on a doctor's card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultsRes implements Serializable {
    public ConsultInfo consultInfo;
    public DocRes userDocVo;
}
