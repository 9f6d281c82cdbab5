/*
 * Fetches one order's details through the same queryOrders endpoint the list uses; only the
 * bespeakDetail service name set in initRequest tells the two apart. setData fills the hospital,
 * the patient and both ids. The callback returns the body's list with what 2228, the same success
 * code the list manager uses, and failure keeps the base default.
 */
package mhos.net.manager.order;

import com.base.net.callback.NetCallback;

import mhos.net.req.order.OrderNumberReq;
import mhos.net.res.registered.GhBespeakList;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 挂号订单详情: 2228 with a list holding the order.
 */
public class OrderDetailsManager extends BaseRetrofitRequest {
    private OrderNumberReq orderReq;

    public OrderDetailsManager(NetCallback callback) {
        super(callback);
    }

    /**
     * @param orderId a booking's order id
     * @param id      a same-day order's id
     */
    public void setData(String orgId, String patId, String orderId, String id) {
        orderReq.orgid = orgId;
        orderReq.patid = patId;
        orderReq.orderid = orderId;
        orderReq.id = id;
    }

    @Override
    protected void initRequest() {
        orderReq = new OrderNumberReq();
        orderReq.service = "smarthos.yygh.apiOrderService.bespeakDetail";
        setRequest(orderReq);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(OrderApi.class).queryOrders(getHeaders(), orderReq).enqueue(new RetrofitCallback<MBaseResultObject<GhBespeakList>>(this, orderReq, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<GhBespeakList>> response) {
                // Unlike the list manager, no page info is recorded.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(2228);
            }
        });
    }
}
