package dranodor.net.res.department;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A sub-department (or a department without any).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptsMinorRes implements Serializable {
    /** The standard department id. */
    public String id;
    public String deptName;
    public String deptCode;

    public String getBzksid() {
        return id;
    }
}
