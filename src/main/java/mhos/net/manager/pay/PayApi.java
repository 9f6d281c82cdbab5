/*
 * Retrofit interface for the payment calls: as in OrderApi, each method posts to the base URL with
 * caller headers and a JSON body, so the request class alone distinguishes them. Six of the seven
 * responses are wrapped in MBaseResultObject, and the managers pick out its list or obj.
 */
package mhos.net.manager.pay;

import java.util.Map;

import mhos.net.req.pay.ConsultPayReq;
import mhos.net.req.pay.PayDetailsReq;
import mhos.net.req.pay.ProjectDetailReq;
import mhos.net.req.pay.ProjectPayAccountReq;
import mhos.net.req.pay.ProjectPayCompleteReq;
import mhos.net.req.pay.ProjectPayListReq;
import mhos.net.req.pay.ProjectPayReq;
import mhos.net.res.pay.ConfirmPayInfo;
import mhos.net.res.pay.PayEaxmineRes;
import mhos.net.res.paydata.ClinicPayPreSettlement;
import mhos.net.res.paydata.PayInfo;
import mhos.net.res.paydata.ProjectPayRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 诊间支付 and 咨询支付: bills to pay, pre-settlement, pay data, paid bills.
 */
public interface PayApi {

    @POST("./")
    Call<MBaseResultObject<ProjectPayRes>> unpaidList(@HeaderMap Map<String, String> headers, @Body ProjectPayListReq req);

    @POST("./")
    Call<MBaseResultObject<PayInfo>> projectDetail(@HeaderMap Map<String, String> headers, @Body ProjectDetailReq req);

    @POST("./")
    Call<MBaseResultObject<ClinicPayPreSettlement>> preSettlement(@HeaderMap Map<String, String> headers, @Body ProjectPayAccountReq req);

    /**
     * The only call not wrapped in MBaseResultObject, so its callers receive PayEaxmineRes
     * directly.
     */
    @POST("./")
    Call<PayEaxmineRes> pay(@HeaderMap Map<String, String> headers, @Body ProjectPayReq req);

    @POST("./")
    Call<MBaseResultObject<ConfirmPayInfo>> paidList(@HeaderMap Map<String, String> headers, @Body ProjectPayCompleteReq req);

    /**
     * Paid details reuse ProjectPayRes, the same type the unpaid list returns.
     */
    @POST("./")
    Call<MBaseResultObject<ProjectPayRes>> paidDetails(@HeaderMap Map<String, String> headers, @Body PayDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<String>> payConsult(@HeaderMap Map<String, String> headers, @Body ConsultPayReq req);
}
