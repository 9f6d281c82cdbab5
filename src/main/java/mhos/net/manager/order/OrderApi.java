/*
 * Retrofit interface whose three calls all POST to the base URL itself, each with caller-supplied
 * headers and a JSON body. Because the path is the same for all three, only the body and headers
 * tell them apart. The cancel call returns the bare base result with no payload.
 */
package mhos.net.manager.order;

import java.util.Map;

import mhos.net.req.order.OrderNumberReq;
import mhos.net.res.registered.GhBespeakList;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.CancelOrderReq;
import mroom.net.req.order.OrderTakeReq;
import mroom.net.res.order.PrePayMentXx;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 我的挂号: the orders list and details, cancel, take.
 */
public interface OrderApi {

    @POST("./")
    Call<MBaseResultObject<GhBespeakList>> queryOrders(@HeaderMap Map<String, String> headers, @Body OrderNumberReq req);

    @POST("./")
    Call<MBaseResult> cancelOrder(@HeaderMap Map<String, String> headers, @Body CancelOrderReq req);

    @POST("./")
    Call<MBaseResultObject<PrePayMentXx>> takeOrder(@HeaderMap Map<String, String> headers, @Body OrderTakeReq req);
}
