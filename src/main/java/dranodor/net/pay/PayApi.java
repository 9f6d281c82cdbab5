/*
 * Declares the single payment endpoint: a POST to the relative path "./" with headers and a
 * PayServiceReq body, answered with a string result.
 */
package dranodor.net.pay;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.pay.PayServiceReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PayApi {

    @POST("./")
    Call<MBaseResultObject<String>> postPay(@HeaderMap Map<String, String> maps,
                                           @Body PayServiceReq payReq);

}
