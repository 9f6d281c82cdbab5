/*
 * Starts prepayment for a prescription that will be shipped. setId and one of the channel setters
 * fill the PreExpresPayReq made in initRequest. request posts it through InvoiceApi.prePay and
 * passes the String in obj to the callback under fixed codes.
 */
package mroom.net.invoice;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.prescription.PreExpresPayReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 快递处方预支付
 */
public class PreExpressPayTask extends BaseRetrofitRequest {

    private PreExpresPayReq req;

    public PreExpressPayTask(NetCallback callback) {
        super(callback);
    }

    /**
     * The only id the request carries, and req must already exist from initRequest.
     */
    public void setId(String id) {
        req.id = id;
    }

    /**
     * The two channel setters write the same field, so the last call wins. If neither is called,
     * tradeChannel keeps whatever value the new request object started with.
     */
    public void setAlipayChannel() {
        req.tradeChannel = "ALIPAY";
    }

    public void setWechatChannel() {
        req.tradeChannel = "WECHAT";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        InvoiceApi s = retrofit.create(InvoiceApi.class);
        Call<MBaseResultObject<String>> payResCall = s.prePay(getHeaders(), req);

        // Reports under the fixed codes 1 and 2 instead of the incoming what; tag is forwarded.
        payResCall.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req, tag) {
            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int what, String codeMsg) {
                return super.getFailedWhat(2, codeMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                // The payload is a single String taken from obj.
                return response.body().obj;
            }


        });
    }

    @Override
    protected void initRequest() {
        req = new PreExpresPayReq();
        setRequest(req);
    }
}
