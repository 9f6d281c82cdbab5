package dranodor.net.res.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import modulebase.net.res.MBaseResult;

/**
 * A page of a chat with who chats (unwrapped).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRes extends MBaseResult {
    public List<FollowMessage> list;
    public ChatOtherRes obj;
}
