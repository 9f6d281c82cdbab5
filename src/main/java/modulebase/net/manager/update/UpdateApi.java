/*
 * Retrofit interface with one POST to the base URL itself. The AppVersionReq body's service field
 * names the version lookup, and the answer wraps an AppVersionRes.
 */
package modulebase.net.manager.update;

import java.util.Map;

import modulebase.net.req.update.AppVersionReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.update.AppVersionRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * App version.
 */
public interface UpdateApi {

    @POST("./")
    Call<MBaseResultObject<AppVersionRes>> getVersion(@HeaderMap Map<String, String> header, @Body AppVersionReq bean);
}
