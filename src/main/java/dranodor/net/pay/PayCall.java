/*
 * Submits a payment order for a nurse service or its consumables through PayApi.postPay. After
 * initRequest builds and registers the request, setPayParams sets the order id and business type,
 * and a channel setter picks Alipay or WeChat. Whichever channel setter is called last wins.
 * request() enqueues with the shared headers, passes the tag to the callback and returns the
 * string in the body's obj.
 */
package dranodor.net.pay;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.pay.PayServiceReq;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 支付
 */
public class PayCall extends BaseRetrofitRequest {

    private PayServiceReq payReq;

    public PayCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        payReq = new PayServiceReq();
        setRequest(payReq);
    }

    /**
     * @param payType 0-->护理服务，其他-->耗材
     */
    public void setPayParams(String id, int payType) {
        payReq.id = id;
        // Only 0 maps to NURSE_SERVE; any other value, e.g. 1 or -1, maps to NURSE_CONSUMABLE.
        payReq.biZType = payType == 0 ? "NURSE_SERVE" : "NURSE_CONSUMABLE";
    }

    public void setAlipayChannel() {
        // If neither channel setter runs, tradeChannel keeps the initial value of a fresh
        // PayServiceReq.
        payReq.tradeChannel = "ALIPAY";
    }

    public void setWechatChannel() {
        payReq.tradeChannel = "WECHAT";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).postPay(getHeaders(), payReq).enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, payReq, tag) {

            @Override
            public int getSuccessWhat(int what) {
                // Success goes to the base method with 2328 and failure with 2327.
                return super.getSuccessWhat(2328);
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return super.getFailedWhat(2327, message);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }
        });
    }
}
