/*
 * Request body that adds a message, with its type, content and duration, under a followId; the
 * service name is preset.
 */
package dranodor.net.req.chat;

import modulebase.net.req.MBaseReq;

/**
 * Description: 聊天请求
 */
public class ChatSendReq extends MBaseReq {

    public String service = "smarthos.follow.message.add";

    public String followId;
    public String msgType;
    public String msgContent;
    public String duration;  // 语音时长
}
