/*
 * Declares two home-screen POST calls for Retrofit; each takes a header map plus a request body
 * and returns a Call typed by MBaseResultObject.
 */
package mroom.net.home;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import mroom.net.req.home.HomeAdReq;
import mroom.net.req.home.HomeReq;
import mroom.net.res.account.IndexDataVO;
import evnelia.net.res.homebanner.SysAdSetting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface HomeApi
{
    /**
     * "./" resolves to the Retrofit base URL itself, so both methods post to the same address and
     * differ only in body and response type.
     */
    @POST("./")
    public Call<MBaseResultObject<SysAdSetting>> fetchHomeAd(@HeaderMap Map<String,String> head,
                                                             @Body HomeAdReq bean);

    @POST("./")
    public Call<MBaseResultObject<IndexDataVO>> fetchHomeIndex(@HeaderMap Map<String,String> head,
                                                               @Body HomeReq bean);
}
