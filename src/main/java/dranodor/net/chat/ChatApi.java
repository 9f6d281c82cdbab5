/*
 * Declares the Retrofit calls for chat: fetching the latest messages, fetching a page of messages
 * and sending a message. Each call posts a request body along with a header map supplied by the
 * caller.
 */
package dranodor.net.chat;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.chat.ChatListReq;
import dranodor.net.req.chat.ChatSendReq;
import dranodor.net.req.chat.LastChatReq;
import dranodor.net.res.chat.ChatRes;
import dranodor.net.res.chat.FollowMessage;
import dranodor.net.res.chat.FollowMessageVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * All three methods post to the same relative path. Only the body type and its fields tell the
 * calls apart.
 */
public interface ChatApi {



    /**
     * 查询最后消息
     */
    @POST("./")
    Call<MBaseResultObject<FollowMessageVo>> fetchLastChat(@HeaderMap() Map<String,String> headers, @Body LastChatReq request);


    /**
     * 查询聊天
     */
    @POST("./")
    Call<ChatRes> fetchChats(@HeaderMap() Map<String,String> headers, @Body ChatListReq request);


    /**
     * 发送聊天
     */
    @POST("./")
    Call<MBaseResultObject<FollowMessage>> sendChat(@HeaderMap() Map<String,String> headers, @Body ChatSendReq request);

}
