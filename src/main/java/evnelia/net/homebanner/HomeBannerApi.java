/*
 * Declares the single Retrofit POST for the home banner. "./" sends it to the base URL itself,
 * with the given headers and a HomeBannerReq body.
 */
package evnelia.net.homebanner;

import java.util.Map;

import evnelia.net.req.homebanner.HomeBannerReq;
import evnelia.net.res.homebanner.SysAdSetting;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface HomeBannerApi {

    @POST("./")
    Call<MBaseResultObject<SysAdSetting>> fetchHomeBanner(@HeaderMap Map<String, String> headers, @Body HomeBannerReq model);
}
