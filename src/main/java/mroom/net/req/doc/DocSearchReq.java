package mroom.net.req.doc;

import modulebase.net.req.MBasePageReq;

/**
 * 搜索网上门诊的医生和科室 by name, a page at a time.
 */
public class DocSearchReq extends MBasePageReq {
    public String name;
    public String hosId = "057001";

    public DocSearchReq() {
        service = "smarthos.online.doc.search";
    }
}
