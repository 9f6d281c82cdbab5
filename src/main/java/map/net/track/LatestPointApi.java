/*
 * Retrofit interface that posts a location query body with caller-supplied headers to the base URL
 * and returns a result whose payload is a string.
 */
package map.net.track;

import java.util.Map;

import map.net.req.QueryLocationReq;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LatestPointApi {
    @POST("./")
    Call<MBaseResultObject<String>> query(@HeaderMap Map<String, String> header, @Body QueryLocationReq responseParam);

}
