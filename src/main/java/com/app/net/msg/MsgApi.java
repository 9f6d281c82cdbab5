/*
 * Retrofit interface that posts the request body and the given headers to the base url and returns
 * the new-message counts inside MBaseResultObject.
 */
package com.app.net.msg;

import java.util.Map;

import modulebase.data.MsgNew;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface MsgApi {
    @POST("./")
    Call<MBaseResultObject<MsgNew>> msgCount(@HeaderMap Map<String, String> headers, @Body MBaseReq req);
}
