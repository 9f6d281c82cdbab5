/*
 * Retrofit contract for a single POST to the base URL's own path ("./"). It sends caller-built
 * headers and an EnterVideoReq body, and answers with a VideoInfo result envelope.
 */
package mroom.net.entervideo;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import mroom.net.req.video.EnterVideoReq;
import mroom.net.res.video.VideoInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EnterVideoService {
    @POST("./")
    Call<MBaseResultObject<VideoInfo>> enterVideo(@HeaderMap Map<String, String> headers, @Body EnterVideoReq req);
}
