/*
 * Retrofit interface with one POST to the base URL that binds a push id; the answer is a bare
 * MBaseResult with no payload.
 */
package modulebase.net.push;

import java.util.Map;

import modulebase.net.req.push.PushIdReq;
import modulebase.net.res.MBaseResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 推送id
 */
public interface PushApi {

    @POST("./")
    Call<MBaseResult> uploadPushId(@HeaderMap Map<String, String> head, @Body PushIdReq req);
}
