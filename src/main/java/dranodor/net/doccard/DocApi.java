/*
 * Retrofit interface for a doctor's card and its picks, each POSTing a DocCardReq with the given
 * headers and returning a wrapped DocCardRes.
 */
package dranodor.net.doccard;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.card.DocCardReq;
import dranodor.net.res.card.DocCardRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * A doctor's card and its picks.
 */
public interface DocApi {

    /**
     * Both methods share the relative path "./"; the body's service field, set by the caller,
     * selects the call.
     */
    @POST("./")
    Call<MBaseResultObject<DocCardRes>> getDocCard(@HeaderMap Map<String, String> headers, @Body DocCardReq req);

    @POST("./")
    Call<MBaseResultObject<DocCardRes>> getChoiceCard(@HeaderMap Map<String, String> headers, @Body DocCardReq req);
}
