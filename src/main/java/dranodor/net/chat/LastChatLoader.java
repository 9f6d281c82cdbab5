/*
 * Fetches the latest chat messages. initRequest creates a LastChatReq in the inherited req field,
 * and request casts that field back when posting it. The list from the result wrapper is returned.
 */
package dranodor.net.chat;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.chat.LastChatReq;
import dranodor.net.res.chat.FollowMessageVo;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取最后的报文
 */

public class LastChatLoader  extends BaseRetrofitRequest{

    public LastChatLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        retrofit.create(ChatApi.class).fetchLastChat(getHeaders(),(LastChatReq)req).enqueue(new RetrofitCallback<MBaseResultObject<FollowMessageVo>>(this,req) {
            @Override
            public int getSuccessWhat(int resultType) {
                // 85791 is returned directly rather than through the parent's getSuccessWhat,
                // whereas the failure code 85792 does go through it.
                return 85791;
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(85792, msg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<FollowMessageVo>> res) {
                return res.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        // The request is stored straight in req without setRequest. Because request casts req to
        // LastChatReq, req must still hold that type whenever a call is made.
        req=new LastChatReq();
    }

}
