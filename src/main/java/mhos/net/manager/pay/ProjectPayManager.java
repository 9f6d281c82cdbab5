/*
 * Sends the payment request for an order that has already been pre-settled. setOrderParams and
 * setPayType fill the request body that initRequest created and registered, and request posts it
 * through PayApi.pay with the shared headers. The callback reports what 903 on success and what
 * 904 on failure, whatever what is passed in.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ProjectPayReq;
import mhos.net.res.pay.PayEaxmineRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 诊间支付 (pay): 903 with the pay data of the pre-settled order (paymode 1 Alipay, 3 WeChat), 904
 * on failure; the tag is the paymode.
 */
public class ProjectPayManager extends BaseRetrofitRequest {
    private ProjectPayReq req;

    public ProjectPayManager(NetCallback callback) {
        super(callback);
    }

    public void setOrderParams(String ddid, String patid, String patName, String patvisitid) {
        // Both setters write into req, which exists only after initRequest has run.
        req.ddid = ddid;
        req.patid = patid;
        req.patName = patName;
        req.patvisitid = patvisitid;
    }

    public void setPayType(String paymode) {
        req.paymode = paymode;
    }

    @Override
    protected void initRequest() {
        req = new ProjectPayReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        // getResult is not overridden here, and the response type is PayEaxmineRes itself rather
        // than an MBaseResultObject wrapper.
        retrofit.create(PayApi.class).pay(getHeaders(), req).enqueue(new RetrofitCallback<PayEaxmineRes>(this, req, tag) {
            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(903);
            }

            @Override
            public int getFailedWhat(int what, String code) {
                return super.getFailedWhat(904, code);
            }
        });
    }
}
