package dranodor.net.req.consult;

import java.util.List;

import modulebase.net.req.MBasePageReq;

/**
 * Description:查询会诊
 */
public class GetConsultListReq extends MBasePageReq {

    /**
     * consultTypeList : ["DOC_DEPT"]
     * isChoice : true
     * statusList : ["WAIT_DOC_AUDIT_PAY"]
     */
    public List<String> consultTypeList;
    /**
     * Boxed, so null leaves isChoice unset, unlike ConsultAllListReq's default of true.
     */
    public Boolean isChoice; //是否只返回优选
    public List<String> statusList;
}
