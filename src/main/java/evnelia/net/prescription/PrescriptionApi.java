/*
 * Retrofit interface for the prescription calls: history list, history detail and express-fee
 * payment. All three post their request object as the body to "./", so they share one address
 * resolved from the Retrofit base URL. They differ only in body type and in the generic type the
 * response is parsed into.
 */
package evnelia.net.prescription;

import java.util.Map;

import evnelia.net.req.prescriptions.ContinuePreExpresPayReq;
import evnelia.net.req.prescriptions.HistoricalPrescriptionsDetailsReq;
import evnelia.net.req.prescriptions.HistoricalPrescriptionsReq;
import evnelia.net.res.prescriptions.DrugsRes;
import evnelia.net.res.prescriptions.PrescriptionsRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PrescriptionApi {

    //历史处方列表
    @POST("./")
    Call<MBaseResultObject<PrescriptionsRes>> historicalList(@HeaderMap Map<String, String> headers, @Body HistoricalPrescriptionsReq req);
    //历史处方详情
    @POST("./")
    Call<MBaseResultObject<DrugsRes>> historicalDetails(@HeaderMap Map<String, String> headers, @Body HistoricalPrescriptionsDetailsReq req);

    //续方快递费支付
    @POST("./")
    Call<MBaseResultObject<String>> continuePay(@HeaderMap Map<String, String> headers, @Body ContinuePreExpresPayReq req);

}
