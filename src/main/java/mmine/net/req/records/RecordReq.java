/*
 * Paged request body for one patient's visit records, chosen by patId; the constructor sets the
 * service.
 */
package mmine.net.req.records;

import modulebase.net.req.MBasePageReq;

/**
 * 就诊记录列表
 */
public class RecordReq extends MBasePageReq {
    public String patId;

    public RecordReq() {
        service = "smarthos.medical.history.list";
    }
}
