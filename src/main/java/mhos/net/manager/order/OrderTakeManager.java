/*
 * Takes a booked number. setData copies five fields of a GhBespeakList order into the request
 * created in initRequest, and request posts it through OrderApi.takeOrder. The callback returns
 * the body's single obj, a PrePayMentXx, with what 1, or what 2 plus the server code on failure.
 */
package mhos.net.manager.order;

import com.base.net.callback.NetCallback;

import mhos.net.res.registered.GhBespeakList;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.order.OrderTakeReq;
import mroom.net.res.order.PrePayMentXx;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 预约取号: the fee order of a booked number; 1 with its PrePayMentXx, 2 on failure.
 */
public class OrderTakeManager extends BaseRetrofitRequest {
    private OrderTakeReq takeReq;

    public OrderTakeManager(NetCallback callback) {
        super(callback);
    }

    public void setData(GhBespeakList order) {
        // takeReq must already exist from initRequest, and a null order throws here.
        takeReq.orgid = order.orgid;
        takeReq.numid = order.numid;
        takeReq.patid = order.patid;
        // The order's jzrid is sent as patvisitid.
        takeReq.patvisitid = order.jzrid;
        takeReq.orderid = order.orderid;
    }

    @Override
    protected void initRequest() {
        takeReq = new OrderTakeReq();
        setRequest(takeReq);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(OrderApi.class).takeOrder(getHeaders(), takeReq).enqueue(new RetrofitCallback<MBaseResultObject<PrePayMentXx>>(this, takeReq, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<PrePayMentXx>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int what, String code) {
                return super.getFailedWhat(2, code);
            }
        });
    }
}
