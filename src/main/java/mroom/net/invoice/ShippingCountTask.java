/*
 * Asks for a shipping count. initRequest builds a bare MBaseReq that carries only the shipping
 * count service name. request posts it through InvoiceApi.queryCount and passes the Integer from
 * obj to the callback.
 */
package mroom.net.invoice;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 配送，待收货数量 smarthos.online.shipping.shipping.count
 */

public class ShippingCountTask extends BaseRetrofitRequest {

    /**
     * This is package-private, unlike the private req fields in the other tasks. No setter exists
     * because the service name is its only content.
     */
    MBaseReq req;

    public ShippingCountTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        InvoiceApi s = retrofit.create(InvoiceApi.class);
        Call<MBaseResultObject<Integer>> payResCall = s.queryCount(getHeaders(), req);
        payResCall.enqueue(new RetrofitCallback<MBaseResultObject<Integer>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<Integer>> response) {
                // The count arrives as an Integer in obj.
                return response.body().obj;
            }
        });

    }


    @Override
    protected void initRequest() {
        req = new MBaseReq();
        req.service = "smarthos.online.shipping.shipping.count";
        setRequest(req);
    }
}
