/*
 * Manages the paged order list. initRequest builds the request with the list service name and
 * registers it with the base class. setData or setTakeData fill the patient and hospital fields,
 * and request posts the request through OrderApi.queryOrders. On success, the page info from the
 * body is stored on the manager and the list is handed on.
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
 * 我的挂号列表 (paged): 2228 with the page's orders, 2227 on failure.
 */
public class OrderBespeakManager extends BaseRetrofitRequest {
    private OrderNumberReq orderReq;

    public OrderBespeakManager(NetCallback callback) {
        super(callback);
    }

    /**
     * orderReq exists only after initRequest has run, so both setters assume it already has.
     */
    public void setData(String patId, String idcard) {
        orderReq.patid = patId;
        orderReq.idcard = idcard;
    }

    /**
     * The orders of one hospital.
     */
    public void setTakeData(String orgId, String patId) {
        orderReq.orgid = orgId;
        orderReq.patid = patId;
    }

    @Override
    protected void initRequest() {
        orderReq = new OrderNumberReq();
        orderReq.service = "smarthos.yygh.apiOrderService.bespeakList";
        setRequest(orderReq);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(OrderApi.class).queryOrders(getHeaders(), orderReq).enqueue(new RetrofitCallback<MBaseResultObject<GhBespeakList>>(this, orderReq, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<GhBespeakList>> response) {
                MBaseResultObject<GhBespeakList> body = response.body();
                OrderBespeakManager.this.setPage(body.page);
                return body.list;
            }

            @Override
            public int getSuccessWhat(int what) {
                // The incoming what is ignored; 2228 is always passed to the base mapping, and
                // failures likewise always use 2227.
                return super.getSuccessWhat(2228);
            }

            @Override
            public int getFailedWhat(int what, String code) {
                return super.getFailedWhat(2227, code);
            }
        });
    }
}
