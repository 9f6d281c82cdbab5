package dranodor.net.req.chat;

import modulebase.net.req.MBaseReq;

/**
 * The followed doctors' chats with their last messages.
 */
public class LastChatReq extends MBaseReq {

    public LastChatReq() {
        service = "smarthos.follow.message.last.list";
    }

}
