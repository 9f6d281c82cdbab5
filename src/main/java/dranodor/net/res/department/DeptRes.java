/*
 * Jackson-mapped standard department with its name, code and sub-department list, which stays null
 * when the response omits it.
 */
package dranodor.net.res.department;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A standard department with its sub-departments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptRes implements Serializable {
    public String deptName;
    public String deptCode;
    public List<DeptsMinorRes> subDeptList;
}
