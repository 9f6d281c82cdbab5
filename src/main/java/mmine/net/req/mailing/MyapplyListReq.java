/*
 * Requests the list of mailed-record applications for one patient file id.
 */
package mmine.net.req.mailing;

import modulebase.net.req.MBaseReq;

public class MyapplyListReq extends MBaseReq {
    public String commpatId;
    public String service = "smarthos.medical.record.send.apply.list";
}
