/*
 * Declares the single POST call used by RecipePayTask, which returns PayRes directly rather than
 * inside an MBaseResultObject.
 */
package mroom.net.pay;

import java.util.Map;

import mroom.net.req.pay.RecipePayReq;
import mroom.net.res.pay.PayRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 预支付
 */
public interface RecipePayApi {
    @POST("./")
    Call<PayRes> pay(
            @HeaderMap Map<String, String> headers,
            @Body RecipePayReq account);
}
