/*
 * Request body carrying the four medical-history texts. Unlike the bare MBaseReq used to read
 * them, it sets its own service in the constructor.
 */
package mmine.net.req.records;

import modulebase.net.req.MBaseReq;

/**
 * 修改病史：所患疾病、既往史、家族史、过敏史
 */
public class RecordHistoryUpdateReq extends MBaseReq {
    public String presentingComplaint;
    public String pastHistory;
    public String familyHistory;
    public String allergyHistory;

    public RecordHistoryUpdateReq() {
        service = "smarthos.medical.info.modify";
    }
}
