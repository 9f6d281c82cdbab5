/*
 * Paged query body for the consult list, filtered by doctor, statuses, illness and department,
 * with a sort order and a preset service name.
 */
package dranodor.net.req.consult;

import java.util.List;

import modulebase.net.req.MBasePageReq;

public class ConsultAllListReq extends MBasePageReq {
    public String service = "smarthos.consult.all.list.page";


    /**
     * docId : string
     * isChoice : true
     * statusList : ["WAIT_DOC_AUDIT_PAY"]
     */
    public String docId;
    /**
     * Starts as true, so this filter applies unless a caller clears it.
     */
    public boolean isChoice = true;  // 是否只返回优选
    public List<String> statusList;
    public String illnessName;
    public String stdDeptId;
    public String sort;   //排序
}
