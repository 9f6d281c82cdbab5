/*
 * Request for the illness choices of one department, picked by stdDeptId, under a preset service
 * name.
 */
package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class GetIllnessReq extends MBaseReq {
    public String service="smarthos.consult.choice.illness";
    /**
     * 科室ID
     */
    public String stdDeptId;
}
