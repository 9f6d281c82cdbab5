/*
 * Request body with no fields of its own; the constructor only sets the service.
 */
package mmine.net.req.plus;

import modulebase.net.req.MBaseReq;

/**
 * 我的加号申请列表
 */
public class DocPlusApplyListReq extends MBaseReq {

    public DocPlusApplyListReq() {
        service = "smarthos.docplus.apply.list";
    }
}
