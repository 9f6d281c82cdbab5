/*
 * Gets pay data for a consultation. initRequest creates the request, setConsultId and a mode
 * setter fill it, and request posts it through PayApi.payConsult. The body's obj string is
 * returned with what 6321. The channel stays unset unless a mode setter is called, and if both are
 * called the last one wins.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ConsultPayReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 咨询支付 (consult.pay): 6321 with the pay data (a String) of the consult; the tag is the pay way.
 */
public class ConsultPayManager extends BaseRetrofitRequest {
    private ConsultPayReq req;

    public ConsultPayManager(NetCallback callback) {
        super(callback);
    }

    public void setConsultId(String consultId) {
        req.consultId = consultId;
    }

    public void setAlipayMode() {
        req.tradeChannel = "ALIPAY";
    }

    public void setWxMode() {
        req.tradeChannel = "TENPAY";
    }

    @Override
    protected void initRequest() {
        req = new ConsultPayReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).payConsult(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                // obj is passed on unparsed; reading it is left to the callback's receiver.
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(6321);
            }
        });
    }
}
