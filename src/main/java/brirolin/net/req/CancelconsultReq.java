/*
 * Cancel-consult request: the service field is preset, consultId selects the consult, and
 * disagreeReason carries the reason.
 */
package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class CancelconsultReq extends MBaseReq {
    public String service="smarthos.consult.pic.cancel";
    /**
     * 咨询单号
     */
    public String consultId;
    /**
     * 不同意执业时不同意理由
     */
    public String disagreeReason;
}
