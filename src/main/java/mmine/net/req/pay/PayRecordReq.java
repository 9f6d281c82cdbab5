/*
 * Paged request body that adds nothing of its own beyond setting the service.
 */
package mmine.net.req.pay;

import modulebase.net.req.MBasePageReq;

/**
 * 支付记录列表
 */
public class PayRecordReq extends MBasePageReq {

    public PayRecordReq() {
        service = "smarthos.pay.record.list";
    }
}
