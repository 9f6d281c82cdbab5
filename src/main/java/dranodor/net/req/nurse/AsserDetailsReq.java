/*
 * Request for one nurse appointment evaluation record, selected by its id.
 */
package dranodor.net.req.nurse;

import modulebase.net.req.MBaseReq;

//护士详情
public class AsserDetailsReq extends MBaseReq {

    public String service = "smarthos.nurse.appointment.evaluation.info";

    public String id;//详情id
}
