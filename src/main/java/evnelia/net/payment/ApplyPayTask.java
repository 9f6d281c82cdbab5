/*
 * Builds and sends the apply-payment call. initRequest creates an ApplyPayReq and sets its service
 * name, setPaymentIds fills in the three identifiers, and request posts it through
 * PaymentApi.applyPay. The enqueued callback reports success as 100 and failure as 101, and it
 * hands on the body's keyword string.
 */
package evnelia.net.payment;

import com.base.net.callback.NetCallback;

import evnelia.net.req.payment.ApplyPayReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 申请支付
 */
public class ApplyPayTask extends BaseRetrofitRequest {

    public ApplyPayTask(NetCallback callback) {
        super(callback);
    }

    /**
     * This field is created only in initRequest, and setPaymentIds writes straight into it, so
     * calling that setter before initRequest has run dereferences null.
     */
    private ApplyPayReq req;

    //处方单号 |  平台挂号流水号 | HIS就诊流水号
    public void setPaymentIds(String ddid,String patid,String patvisitid) {
        req.ddid = ddid;
        req.patid = patid;
        req.patvisitid = patvisitid;
    }

    @Override
    protected void initRequest() {
        req = new ApplyPayReq();
        req.service = "smarthos.yygh.ApiAddRecipeService.pay";
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String netAddress) {
        retrofit.create(PaymentApi.class)
                .applyPay(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<String>>(this,req,netAddress) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // Fixed codes replace whatever value arrives, so listeners tell this task
                        // apart by 100 and 101 alone.
                        return super.getSuccessWhat(100);
                    }

                    @Override
                    public int getFailedWhat(int httpCode, String errorMsg) {
                        return super.getFailedWhat(101, errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<String>> response) {
                        // The result is the keyword field of the body, not obj.
                        return response.body().keyword;
                    }
                });
    }
}
