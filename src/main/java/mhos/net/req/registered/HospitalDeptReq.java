/*
 * Request body for the platform's standard department list; the constructor names the service, and
 * the four fields go out as parameters.
 */
package mhos.net.req.registered;

import modulebase.net.req.MBaseReq;

/**
 * 标准科室列表 (platform departments, grouped by level).
 */
public class HospitalDeptReq extends MBaseReq {
    public int deptLevel;
    public boolean hasDept;
    public boolean hasDoc;
    public String subDocType;

    public HospitalDeptReq() {
        service = "smarthos.system.stddept.list";
    }
}
