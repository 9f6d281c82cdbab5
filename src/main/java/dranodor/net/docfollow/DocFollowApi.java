/*
 * Retrofit endpoints for followed doctors: listing them, following or unfollowing one, and
 * resolving a doctor from a QR code value. Each POSTs to the base URL, and the follow and QR calls
 * answer with a plain string payload.
 */
package dranodor.net.docfollow;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.docs.DocAttentionReq;
import dranodor.net.req.docs.DocIDReq;
import dranodor.net.res.docs.SysDocVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DocFollowApi {

    //获取关注的医生列表
    @POST("./")
    Call<MBaseResultObject<SysDocVo>> fetchDocInfo(@HeaderMap Map<String, String> headers, @Body MBaseReq req);

    //关注或取消关注医生
    @POST("./")
    Call<MBaseResultObject<String>> followDocRequest(@HeaderMap Map<String, String> headers, @Body DocAttentionReq req);

    //通过二维码获取医生
    @POST("./")
    Call<MBaseResultObject<String>> fetchDocIdByQrCode(@HeaderMap Map<String, String> headers, @Body DocIDReq req);

}
