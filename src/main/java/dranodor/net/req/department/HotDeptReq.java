package dranodor.net.req.department;

import modulebase.net.req.MBaseReq;

/**
 * The hot departments (the nursing ones under nurse.dept.list).
 */
public class HotDeptReq extends MBaseReq {

    public HotDeptReq() {
        service = "smarthos.system.stddept.hot.list";
    }

}
