/*
 * Retrofit interface whose enterVideo posts the request to the base url's own path with the given
 * headers, and reads the answer as a MBaseResultObject wrapping a VideoInfo.
 */
package mvideo.net.video;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;
import mvideo.net.req.video.ConsultVideoReq;
import mvideo.net.res.video.VideoInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VideoApi {
    @POST("./")
    Call<MBaseResultObject<VideoInfo>> enterVideo(@HeaderMap Map<String, String> headers, @Body ConsultVideoReq req);
}
