package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class ConsultDetailsReq extends MBaseReq {
    /**
     * smarthos.consult.details
     */
    public String service="smarthos.consult.details";
    /**
     * 咨询单号
     */
    public String consultId;
    /**
     * 是否抢单
     */
    public boolean isChoice;
}
