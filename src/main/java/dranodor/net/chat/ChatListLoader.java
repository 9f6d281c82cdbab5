/*
 * Loads one page of chat messages for a follow id. initRequest builds and registers the list
 * request, and setFollowId points it at a conversation and resets paging. request then posts it,
 * stores the page returned by the server through setPage, and hands back the whole ChatRes.
 */
package dranodor.net.chat;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import dranodor.net.req.chat.ChatListReq;
import dranodor.net.res.chat.ChatRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取聊天列表
 */

public class ChatListLoader extends BaseRetrofitRequest {

    private ChatListReq request;

    public ChatListLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        // The Call is raw, so its type is not checked against the ChatRes callback below.
        Call call = retrofit.create(ChatApi.class).fetchChats(getHeaders(), request);
        call.enqueue(new RetrofitCallback<ChatRes>(this,req) {
            @Override
            public int getSuccessWhat(int resultType) {
                // Success and failure are reported under codes 100 and 101 through the parent's
                // mapping, whatever resultType arrives.
                return super.getSuccessWhat(100);
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(101, msg);
            }

            @Override
            public Object getResult(Response<ChatRes> response) {
                ChatRes res = response.body();
                // page is read straight from the body, so a response with a null body throws here
                // before anything is returned.
                ChatListLoader.this.setPage(res.page);
                return res;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new ChatListReq();
        setRequest(request);
    }


    public void setFollowId(String followId) {
        // Paging is reset before the id changes, so the first load for a new conversation does not
        // continue from the previous one's page.
        resetPage();
        request.followId = followId;
    }


}
