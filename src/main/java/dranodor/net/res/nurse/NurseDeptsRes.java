package dranodor.net.res.nurse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A nursing department of the home nursing page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NurseDeptsRes implements Serializable {
    public String deptName;
    public String deptCode;
    public String deptIcon;
}
