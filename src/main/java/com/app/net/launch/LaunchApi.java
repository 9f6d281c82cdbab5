/*
 * Retrofit interface that posts the request body and the given headers to the base url and returns
 * the launch picture inside MBaseResultObject.
 */
package com.app.net.launch;

import com.app.net.res.LaunchRes;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LaunchApi {
    @POST("./")
    Call<MBaseResultObject<LaunchRes>> launchImage(@HeaderMap Map<String, String> headers, @Body MBaseReq req);
}
