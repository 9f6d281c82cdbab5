/*
 * Jackson-bound first-level department. getItem returns the subDeptList field itself, the same
 * list object or null, not a copy.
 */
package mhos.net.res.registered;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 一级科室，带下属科室
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeptRes implements Serializable {
    public String deptName;
    public List<DeptsMinorRes> subDeptList;

    public List<DeptsMinorRes> getItem() {
        return subDeptList;
    }
}
