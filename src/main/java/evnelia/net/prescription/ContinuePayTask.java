/*
 * Pays the express fee of a continued prescription. initRequest creates a ContinuePreExpresPayReq,
 * setPrescriptionId and useAlipay or useWechat fill it in, and request posts it via
 * PrescriptionApi.continuePay. The callback maps success to 1 and failure to 2 and hands on the
 * body's obj as a String.
 */
package evnelia.net.prescription;

import com.base.net.callback.NetCallback;

import evnelia.net.req.prescriptions.ContinuePreExpresPayReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 续方快递费支付
 */
public class ContinuePayTask extends BaseRetrofitRequest {
    /**
     * This stays null until initRequest runs, and all three setters write into it, so they must be
     * called after that.
     */
    private ContinuePreExpresPayReq req;

    public ContinuePayTask(NetCallback callback) {
        super(callback);
    }

    public void setPrescriptionId(String id) {
        req.id = id;
    }

    /**
     * The request already defaults tradeChannel to "ALIPAY", so this only matters after useWechat
     * has been called; whichever of the two is called last wins.
     */
    public void useAlipay() {
        req.tradeChannel = "ALIPAY";
    }

    public void useWechat() {
        req.tradeChannel = "WECHAT";
    }

    @Override
    protected void initRequest() {
        req = new ContinuePreExpresPayReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String netAddress) {
        retrofit.create(PrescriptionApi.class)
                .continuePay(getHeaders(), req)
                .enqueue(new RetrofitCallback<MBaseResultObject<String>>(this,req,netAddress) {
                    @Override
                    public int getSuccessWhat(int what) {
                        return super.getSuccessWhat(1);
                    }

                    @Override
                    public int getFailedWhat(int httpCode, String errorMsg) {
                        return super.getFailedWhat(2, errorMsg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<String>> response) {
                        return response.body().obj;
                    }
                });
    }

}
