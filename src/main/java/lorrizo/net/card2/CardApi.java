/*
 * Declares the patient-card calls as Retrofit POSTs, each taking a header map and a typed body and
 * answering with an MBaseResultObject wrapping IllPatRes.
 */
package lorrizo.net.card2;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.cards.CardAddReq;
import lorrizo.net.req.cards.CardModifyReq;
import lorrizo.net.req.cards.DeletePatCardReq;
import lorrizo.net.req.cards.IllPatReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 患者卡
 */
public interface CardApi {

    /**
     * All four calls post to the same relative path "./", so they differ only in the body type
     * sent; CardModifyTask, for one, puts a service name in that body.
     */
    @POST("./")
    Call<MBaseResultObject<IllPatRes>> addCard(@HeaderMap Map<String, String> header,@Body CardAddReq cardReq);

    @POST("./")
    Call<MBaseResultObject<IllPatRes>> modifyCard(@HeaderMap Map<String, String> header,@Body CardModifyReq req);

    @POST("./")
    Call<MBaseResultObject<IllPatRes>> deleteCard(@HeaderMap Map<String, String> header,@Body DeletePatCardReq req);

    @POST("./")
    Call<MBaseResultObject<IllPatRes>> queryIllPat(@HeaderMap Map<String, String> header,@Body IllPatReq req);
}
