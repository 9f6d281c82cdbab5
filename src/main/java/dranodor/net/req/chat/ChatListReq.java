package dranodor.net.req.chat;

import modulebase.net.req.MBasePageReq;

/**
 * A page of a followed doctor's chat.
 */
public class ChatListReq extends MBasePageReq {

    public ChatListReq() {
        service = "smarthos.follow.message.page";
    }

    public String followId;
}
