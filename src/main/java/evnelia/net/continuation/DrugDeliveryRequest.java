/*
 * Submits consignee details for delivering a continuation's drugs through
 * ContinuationApi.submitDrugDelivery. initRequest creates the DrugDeliveryReq and registers it
 * with setRequest, and setConsignee then fills that same object. setConsignee must therefore come
 * after initRequest, or the null field throws NullPointerException. The callback receives baseUrl,
 * returns the single RreExpressRes from obj, and reports fixed codes 240 on success and 241 on
 * failure.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.DrugDeliveryReq;
import evnelia.net.res.prescriptions.RreExpressRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DrugDeliveryRequest extends BaseRetrofitRequest {


    private DrugDeliveryReq request;

    public DrugDeliveryRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * @param id             续方Id
     * @param consigneeMobile 收件人电话
     * @param consigneeName  收件人
     * @param areaCode       配送区域码
     * @param consigneeAddress 详细地址
     */
    public void setConsignee(String id, String consigneeMobile, String consigneeName, String areaCode, String consigneeAddress) {
        request.id = id;
        request.consigneeName = consigneeName;
        request.consigneeMobile = consigneeMobile;
        request.consigneeAreaCode = areaCode;
        request.consigneeAddress = consigneeAddress;
    }

    @Override
    protected void initRequest() {

        request = new DrugDeliveryReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {
        retrofit.create(ContinuationApi.class)
                .submitDrugDelivery(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RreExpressRes>>(this, request, baseUrl) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // The what argument is ignored, and 240 is always forwarded.
                        return super.getSuccessWhat(240);
                    }

                    @Override
                    public int getFailedWhat(int errorState, String errorMessage) {
                        // errorState is dropped, while errorMessage is passed on with 241.
                        return super.getFailedWhat(241, errorMessage);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<RreExpressRes>> response) {

                        return response.body().obj;
                    }
                });
    }
}
