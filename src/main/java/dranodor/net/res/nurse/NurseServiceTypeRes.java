/*
 * A named group of nursing services, read from JSON with unknown properties ignored.
 */
package dranodor.net.res.nurse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A type of nursing services.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NurseServiceTypeRes implements Serializable {
    public String moduleName;
    public List<NurseServiceRes> serves;
}
