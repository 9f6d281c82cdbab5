/*
 * Cancels an order by id through NurseApi.cancelOrder. setId fills the OrdersCancelReq that
 * initRequest created and registered. request() posts it with the base headers, and the callback
 * receives the body's Boolean obj.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.order.OrdersCancelReq;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrdersCancelCall extends BaseRetrofitRequest {
    private OrdersCancelReq req;

    public OrdersCancelCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).cancelOrder(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<Boolean>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<Boolean>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Success returns 1038 and failure returns 1037 directly, bypassing the base
                // getFailedWhat, so neither the flag nor the message affects the code.
                return 1038;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return 1037;
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new OrdersCancelReq();
        setRequest(req);
    }

    /**
     * Writes into req, so initRequest must already have created it.
     */
    public void setId(String id) {
        req.id=id;
    }
}
