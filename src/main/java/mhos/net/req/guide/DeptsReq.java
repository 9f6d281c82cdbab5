package mhos.net.req.guide;

import java.util.List;

import modulebase.net.req.MBaseReq;

/**
 * The departments a symptom (symId) or the checked symptom details (detailId) point to.
 */
public class DeptsReq extends MBaseReq {
    public String symId;
    public String hosId;
    public List<String> detailId;

    public DeptsReq() {
        service = "smarthos.guide.dept.list";
    }
}
