/*
 * Retrofit interface for the payment calls. Both methods post to "./", which Retrofit resolves
 * against the base URL, so they reach the same address and differ only in body and response type.
 */
package evnelia.net.payment;

import java.util.Map;

import evnelia.net.req.payment.ApplyPayReq;
import evnelia.net.req.payment.OnlinePaymentReq;
import evnelia.net.res.payment.OnlinePaymentRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PaymentApi {

    //在线支付
    @POST("./")
    Call<MBaseResultObject<OnlinePaymentRes>> onlinePayment(@HeaderMap Map<String, String> headers, @Body OnlinePaymentReq req);

    //申请支付
    @POST("./")
    Call<MBaseResultObject<String>> applyPay(@HeaderMap Map<String, String> headers, @Body ApplyPayReq req);

}
