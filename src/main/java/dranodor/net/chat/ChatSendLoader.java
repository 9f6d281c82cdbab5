/*
 * Sends one chat message. setFollowId names the conversation, and sendMessage fills in type,
 * content and duration and then triggers request(tag). The Retrofit callback returns the stored
 * message. Both setters write into the single ChatSendReq made in initRequest, so the follow id
 * stays set across later sends.
 */
package dranodor.net.chat;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.chat.ChatSendReq;
import dranodor.net.res.chat.FollowMessage;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 发送信息
 */

public class ChatSendLoader extends BaseRetrofitRequest {
    private ChatSendReq request;

    public ChatSendLoader(NetCallback callback) {
        super(callback);
    }

    /**
     * @param msgType      消息类型
     * @param msgContent   消息内容
     * @param tag          请求标记
     * @param durationTime 时长
     */
    public void sendMessage(String msgType, String msgContent, String tag,String durationTime) {
        // Every send overwrites all three message fields, so nothing from an earlier message
        // carries over. followId is not touched here and keeps whatever setFollowId last wrote.
        request.msgContent = msgContent;
        request.msgType= msgType;
        request.duration=durationTime;
        request(tag);
    }


    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(ChatApi.class).sendChat(getHeaders(), request).enqueue
                (
                        new RetrofitCallback<MBaseResultObject<FollowMessage>>(this, req,
                                token) {

                            @Override
                            public int getSuccessWhat(int resultType) {
                                // Codes 103 and 104 mark send success and failure and go through
                                // the parent's mapping.
                                return super.getSuccessWhat(103);
                            }

                            @Override
                            public int getFailedWhat(int resultType, String msg) {
                                return super.getFailedWhat(104, msg);
                            }

                            @Override
                            public Object getResult(Response<MBaseResultObject<FollowMessage>> res1) {
                                // Only the single FollowMessage in obj is returned, not the result
                                // wrapper. A null body throws here.
                                return res1.body().obj;
                            }

                        }
                );
    }

    @Override
    protected void initRequest() {
        request = new ChatSendReq();
        setRequest(request);
    }


    public void setFollowId(String followId) {
        request.followId = followId;
    }

}
