package mhos.net.manager.queues;

import java.util.Map;

import mhos.net.req.queues.QueuesListReq;
import mhos.net.req.queues.QueuesRemindReq;
import mhos.net.res.queues.CallInfo;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 叫号接口组件
 */
public interface QueuesApi {

    /**
     * 获取叫号信息
     */
    @POST("./")
    Call<MBaseResultObject<CallInfo>> fetchCallInfo(@HeaderMap Map<String, String> headers, @Body QueuesListReq queuesListReq);

    /**
     * 提醒
     */
    @POST("./")
    Call<MBaseResultObject<String>> sendRemind(@HeaderMap Map<String, String> headers, @Body QueuesRemindReq remindReq);
}
