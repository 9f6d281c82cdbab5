/*
 * Retrofit endpoints for copying and mailing medical records: loading the purpose and content
 * settings, then adding, listing, reading, cancelling and paying for an application. All six post
 * to the same relative path with caller headers, so only the request body tells them apart. Cancel
 * and pay decode into a plain String result instead of a parsed object.
 */
package mmine.net.mailing;

import java.util.Map;

import mmine.net.req.mailing.ApplyAddReq;
import mmine.net.req.mailing.ApplyCancelReq;
import mmine.net.req.mailing.ApplyDetailsReq;
import mmine.net.req.mailing.ApplyPayReq;
import mmine.net.req.mailing.MyapplyListReq;
import mmine.net.req.mailing.PurposeReq;
import mmine.net.res.mailing.MyapplyListRes;
import mmine.net.res.mailing.PurposeConfigRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 病历复印邮寄
 */
public interface MedicalRecordApi {

    @POST("./")
    Call<MBaseResultObject<PurposeConfigRes>> purposeConfig(@HeaderMap Map<String, String> header, @Body PurposeReq req);

    @POST("./")
    Call<MBaseResultObject<MyapplyListRes>> applyAdd(@HeaderMap Map<String, String> header, @Body ApplyAddReq req);

    /**
     * List and detail decode into MyapplyListRes, the same shape as the add reply.
     */
    @POST("./")
    Call<MBaseResultObject<MyapplyListRes>> myApplyList(@HeaderMap Map<String, String> header, @Body MyapplyListReq req);

    @POST("./")
    Call<MBaseResultObject<MyapplyListRes>> applyDetails(@HeaderMap Map<String, String> header, @Body ApplyDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<String>> applyCancel(@HeaderMap Map<String, String> header, @Body ApplyCancelReq req);

    @POST("./")
    Call<MBaseResultObject<String>> applyPay(@HeaderMap Map<String, String> header, @Body ApplyPayReq req);
}
