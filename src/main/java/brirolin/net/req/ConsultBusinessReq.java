package brirolin.net.req;

import modulebase.net.req.MBaseReq;

/**
 * consult group 请求数据
 */
public class ConsultBusinessReq extends MBaseReq {
    /**
     * 接口名
     */
    public String service;

    /**
     * 同意执业时咨询单号; 不同意执业时咨询单号
     */
    public String consultId;

    /**
     * 不同意执业时不同意理由
     */
    public String disagreeReason;
}
