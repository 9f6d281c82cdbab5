/*
 * Retrofit service interface for the consult calls: every method posts to the relative path "./",
 * which Retrofit resolves against the base URL of the instance that creates it. Each call sends
 * the caller's headers plus a request object as the body, so calls differ only by body type and by
 * the result type parsed into MBaseResultObject. The tasks in this package create the interface
 * for each request and set service strings on several request bodies.
 */
package brirolin.net.consult;

import java.util.Map;

import brirolin.net.req.ConsultBusinessReq;
import brirolin.net.req.ConsultDetailsReq;
import brirolin.net.req.ConsultReplyReq;
import brirolin.net.req.DictionaryListReq;
import brirolin.net.req.PatConsultCommentReq;
import brirolin.net.req.SysCommentReq;
import brirolin.net.res.ConsultInfo;
import brirolin.net.res.ConsultInfoDTO;
import brirolin.net.res.ConsultMessage;
import brirolin.net.res.ConsultReplyRes;
import brirolin.net.res.SysDictionary;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * sendConsultMessage and replyConsult take the same ConsultReplyReq body but parse different
 * results; ConsultMessageListTask uses replyConsult to fetch a page of messages.
 */
public interface ConsultApi {

    /**
     * 获取咨询详情
     */
    @POST("./")
    Call<MBaseResultObject<ConsultInfoDTO>> getConsultDetails(@HeaderMap Map<String, String> headers, @Body ConsultDetailsReq req);

    /**
     * 发送咨询消息
     */
    @POST("./")
    Call<MBaseResultObject<ConsultMessage>> sendConsultMessage(@HeaderMap Map<String, String> headers, @Body ConsultReplyReq req);

    /**
     * 加载咨询消息
     */
    @POST("./")
    Call<MBaseResultObject<ConsultReplyRes>> replyConsult(@HeaderMap Map<String, String> headers, @Body ConsultReplyReq req);

    /**
     * 获取数据字典
     */
    @POST("./")
    Call<MBaseResultObject<SysDictionary>> getDictionaryList(@HeaderMap Map<String, String> headers, @Body DictionaryListReq req);

    /**
     * 评价医生
     */
    @POST("./")
    Call<MBaseResultObject<String>> postPatComment(@HeaderMap Map<String, String> headers, @Body PatConsultCommentReq req);

    /**
     * 获取系统配置
     */
    @POST("./")
    Call<MBaseResultObject<String>> getSysComment(@HeaderMap Map<String, String> headers, @Body SysCommentReq req);

    /**
     * 咨询业务操作
     */
    @POST("./")
    Call<MBaseResultObject<ConsultInfo>> getConsultInfo(@HeaderMap Map<String, String> headers, @Body ConsultBusinessReq req);
}
