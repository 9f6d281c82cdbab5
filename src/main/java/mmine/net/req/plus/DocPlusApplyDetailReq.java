/*
 * Request body that names one extra-slot application by id; the constructor sets its service.
 */
package mmine.net.req.plus;

import modulebase.net.req.MBaseReq;

/**
 * 加号申请详情
 */
public class DocPlusApplyDetailReq extends MBaseReq {
    public String id;

    public DocPlusApplyDetailReq() {
        service = "smarthos.docplus.apply.detail";
    }
}
