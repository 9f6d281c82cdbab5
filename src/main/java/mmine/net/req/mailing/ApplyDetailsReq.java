/*
 * Request body that names one mailing application by id; the constructor sets its service.
 */
package mmine.net.req.mailing;

import modulebase.net.req.MBaseReq;

/**
 * 病历邮寄申请详情
 */
public class ApplyDetailsReq extends MBaseReq {
    public String id;

    public ApplyDetailsReq() {
        service = "smarthos.medical.record.send.apply.detail";
    }
}
