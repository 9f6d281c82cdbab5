/*
 * Jackson-mapped hot department with name, code and icon; unknown JSON fields are ignored.
 */
package dranodor.net.res.department;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A hot department.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotStdDept implements Serializable {
    public String deptName;
    public String deptCode;
    public String deptIcon;
}
