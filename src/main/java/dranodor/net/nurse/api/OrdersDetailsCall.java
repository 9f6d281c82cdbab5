/*
 * Loads one order's details by id through NurseApi.ordersDetails. setId fills the OrdersDetailsReq
 * made in initRequest, and request() posts it with the base headers. The callback receives the
 * body's obj as a NetOrdersDetailsRes.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.OrdersDetailsReq;
import dranodor.net.res.nurse.NetOrdersDetailsRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class OrdersDetailsCall extends BaseRetrofitRequest {
    private OrdersDetailsReq req;

    public OrdersDetailsCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).ordersDetails(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<NetOrdersDetailsRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<NetOrdersDetailsRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // 1035 and 1036 are the same codes OrdersListCall reports, so a callback handling
                // both needs more than the code to know which request finished.
                return 1035;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                // Failure returns 1036 directly and skips the base getFailedWhat, so the message
                // never influences the code.
                return 1036;
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new OrdersDetailsReq();
        setRequest(req);
    }

    public void setId(String id) {
        req.id=id;
    }
}
