/*
 * Declares the Retrofit endpoints for the doctor home data and the doctor search list. Both
 * methods post to the same relative path './' with caller-supplied headers, so the two calls
 * differ only in the body type sent and the result type parsed.
 */
package dranodor.net.doc.api;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.doc.DocRes;

import dranodor.net.req.home.SearchDocListReq;
import dranodor.net.res.home.DocHomeRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DocApi {

    @POST("./")
    Call<MBaseResultObject<DocHomeRes>> fetchDocHome(@HeaderMap Map<String, String> map,
                                                     @Body MBaseReq req);

    @POST("./")
    Call<MBaseResultObject<DocRes>> fetchDocList(@HeaderMap Map<String, String> map,
                                                 @Body SearchDocListReq req);

}
