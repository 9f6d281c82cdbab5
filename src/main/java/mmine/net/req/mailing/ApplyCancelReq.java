/*
 * Cancels a mailed-record application, identified by its id together with the patient file id.
 */
package mmine.net.req.mailing;

import modulebase.net.req.MBaseReq;

public class ApplyCancelReq extends MBaseReq {
    public String commpatId;
    public String id;
    public String service = "smarthos.medical.record.send.apply.cancel";
}
