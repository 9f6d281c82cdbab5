package evnelia.net.continuation;

import com.library.net.listener.NetCallback;

import evnelia.net.req.continuation.DrugDeliveryReq;
import evnelia.net.res.prescriptions.RreExpressRes;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Submits recipient and address details for delivering a continuation's drugs.
 */
public class DrugDeliveryRequest extends BaseRequest {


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
        // Mind the argument order: mobile comes before name. request is null until init() runs, so
        // calling this earlier throws NullPointerException.
        request.id = id;
        request.consigneeName = consigneeName;
        request.consigneeMobile = consigneeMobile;
        request.consigneeAreaCode = areaCode;
        request.consigneeAddress = consigneeAddress;
    }

    @Override
    protected void init() {

        // setConsignee() fills this same object after it is handed to send().
        request = new DrugDeliveryReq();
        send(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {
        retrofit.create(ContinuationApi.class)
                .submitDrugDelivery(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RreExpressRes>>(this, request, baseUrl) {

                    @Override
                    public int mapError(int errorState) {
                        // Any failure maps to 240 and message errors map to 241. As with
                        // completion, baseUrl is passed to the callback.
                        return super.mapError(240);
                    }

                    @Override
                    public int mapErrorMessage(int errorState, String errorMessage) {
                        return super.mapErrorMessage(241, errorMessage);
                    }

                    @Override
                    public Object parse(Response<MBaseResultObject<RreExpressRes>> response) {

                        return response.body().obj;
                    }
                });
    }
}
