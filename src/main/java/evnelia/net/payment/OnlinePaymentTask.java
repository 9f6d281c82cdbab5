/*
 * Posts an online-payment pre-settlement request through PaymentApi.onlinePayment and hands on the
 * body's obj, typed as OnlinePaymentRes. Success is reported as 200 and failure as 201.
 * initRequest creates the OnlinePaymentReq that request later sends.
 */
package evnelia.net.payment;

import evnelia.net.req.payment.OnlinePaymentReq;
import evnelia.net.res.payment.OnlinePaymentRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 在线支付
 */
public class OnlinePaymentTask extends BaseRetrofitRequest {

    /**
     * The field is package-private and has no setter, so identificationnumbers can only be filled
     * by code in this package or a subclass writing req after initRequest has created it.
     */
    OnlinePaymentReq req;

    /**
     * The constructor passes a null callback to the base class and is protected, so instances come
     * only from subclasses or this package.
     */
    protected OnlinePaymentTask() {
        super(null);
    }

    @Override
    protected void initRequest() {
        req = new OnlinePaymentReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String netAddress) {
        retrofit.create(PaymentApi.class)
                .onlinePayment(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<OnlinePaymentRes>>(this,req) {
                    @Override
                    public int getSuccessWhat(int what) {
                        return super.getSuccessWhat(200);
                    }

                    @Override
                    public int getFailedWhat(int httpCode, String errorMsg) {
                        return super.getFailedWhat(201, errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<OnlinePaymentRes>> response) {
                        return response.body().obj;
                    }
                });
    }
}
