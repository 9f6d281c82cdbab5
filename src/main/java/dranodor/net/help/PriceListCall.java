/*
 * Requests the platform price list via HelpApi.getPriceList. The request is a plain MBaseReq whose
 * only field set here is the fixed service name, built and registered in initRequest. request()
 * enqueues it with the shared headers and returns the string array inside the body's obj. There
 * are no setters, so a call is complete once initRequest has run.
 */
package dranodor.net.help;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description:价格表
 */
public class PriceListCall extends BaseRetrofitRequest {

    private MBaseReq priceReq;

    public PriceListCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        priceReq = new MBaseReq();
        priceReq.service = "smarthos.consult.platform.price";
        setRequest(priceReq);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(HelpApi.class).getPriceList(getHeaders(), priceReq).enqueue(new RetrofitCallback<MBaseResultObject<String[]>>(this, priceReq) {
            @Override
            public int getSuccessWhat(int what) {
                // Returns 600 directly rather than through the base method, so the incoming code
                // is ignored; failure likewise always yields 601.
                return 600;
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return 601;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String[]>> response) {
                return response.body().obj;
            }
        });
    }
}
