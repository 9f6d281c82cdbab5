/*
 * Paged request that posts one reply to a consult under a preset service name; replyContentType
 * tells whether replyContent holds TEXT or an IMG.
 */
package brirolin.net.req;

import modulebase.net.req.MBasePageReq;

/**
 * consult group 请求数据
 */
public class ConsultReplyReq extends MBasePageReq {
    public String service="smarthos.consult.platform.pic.reply";
    /**
     * 咨询单号
     */
    public String consultId;
    /**
     * 消息内容类型： TEXT：文本消息 IMG：图片
     */
    public String replyContentType;
    /**
     * 消息内容
     */
    public String replyContent;
    public String clientStr;
    /**
     * 是否抢单
     */
    public boolean isChoice;
}
