/*
 * Declares the Retrofit endpoints for the inpatient queries: stay info, payment, charges, payment
 * records and personal info. Each method sends its request object as the body together with the
 * given header map. Every method posts to the same relative path "./", so the server can tell the
 * operations apart only from the headers and the body.
 */
package mhos.net.hospitalized;

import java.util.Map;

import mhos.net.req.hospitalized.HosPersonInfoReq;
import mhos.net.req.hospitalized.HospitalizedReq;
import mhos.net.req.hospitalized.HospitalizedpPayRecordReq;
import mhos.net.req.hospitalized.HospitalizedpPayReq;
import mhos.net.req.hospitalized.HospitalizedpRriceReq;
import mhos.net.res.hospitalized.HospitalizedPayRecordRes;
import mhos.net.res.hospitalized.HospitalizedPriceRes;
import mhos.net.res.hospitalized.Hzzyxx;
import mhos.net.res.pay.PayEaxmineRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface HospitalizedApi {
    @POST("./")
    Call<MBaseResultObject<Hzzyxx>> queryHospitalized(@HeaderMap Map<String, String> header,@Body HospitalizedReq req);

    /**
     * Unlike the other calls, the payment reply is not wrapped in MBaseResultObject, so its caller
     * returns the body directly.
     */
    @POST("./")
    Call<PayEaxmineRes> queryPay(@HeaderMap Map<String, String> header,@Body HospitalizedpPayReq req);

    @POST("./")
    Call<MBaseResultObject<HospitalizedPriceRes>> queryPrice(@HeaderMap Map<String, String> header,@Body HospitalizedpRriceReq req);

    @POST("./")
    Call<MBaseResultObject<HospitalizedPayRecordRes>> queryPayRecord(@HeaderMap Map<String, String> header,@Body HospitalizedpPayRecordReq req);

    @POST("./")
    Call<MBaseResultObject<Hzzyxx>> queryHosPersonInfo(@HeaderMap Map<String, String> header,@Body HosPersonInfoReq req);
}
