/*
 * Declares six POST calls used by the order request classes. Each one posts to the Retrofit base
 * URL with a caller-supplied header map and a request body. The Call's response type decides what
 * the matching callback can read: MBaseResultObject for typed payloads, bare MBaseResult when no
 * payload is read, or PayRes.
 */
package mroom.net.manager;

import java.util.Map;

import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.CancelOrderReq;
import mroom.net.req.order.MRoomRegistrationReq;
import mroom.net.req.order.MyOrdersReq;
import mroom.net.req.order.OrderPayOtherReq;
import mroom.net.req.order.OrderTakeReq;
import mroom.net.req.order.OrderVieoReq;
import mroom.net.res.order.GhBespeakList;
import mroom.net.res.order.OrderVideoVo;
import mroom.net.res.order.PrePayMentXx;
import mroom.net.res.pay.PayRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface OrderApi
{
    @POST("./")
    public Call<MBaseResultObject<GhBespeakList>> queryOrders(@HeaderMap Map<String,String> head,
                                                              @Body MyOrdersReq bean);

    /**
     * This returns a bare MBaseResult with no payload type, so CancelOrderRequest falls back to
     * the inherited getResult.
     */
    @POST("./")
    public Call<MBaseResult> cancelOrder(@HeaderMap Map<String,String> head,
                                         @Body CancelOrderReq bean);

    /**
     * This is the only call here whose response is PayRes rather than an MBaseResult type;
     * RegistrationPayRequest hands that body back whole.
     */
    @POST("./")
    public Call<PayRes> submitRegistration(@HeaderMap Map<String, String> head,
                                           @Body MRoomRegistrationReq req);

    @POST("./")
    public Call<MBaseResultObject<PrePayMentXx>> takeOrder(@HeaderMap Map<String,String> head,
                                                           @Body OrderTakeReq req);

    /**
     * This also returns a bare MBaseResult; OrderPayOtherRequest passes the entire Response object
     * on instead of a payload.
     */
    @POST("./")
    public Call<MBaseResult> payOther(@HeaderMap Map<String,String> head,
                                      @Body OrderPayOtherReq req);

    @POST("./")
    public Call<MBaseResultObject<OrderVideoVo>> queryVideo(@HeaderMap Map<String,String> head,
                                                            @Body OrderVieoReq bean);
}
