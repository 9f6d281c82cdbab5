/*
 * Declares the Retrofit calls of the symptom guide: body parts, symptoms, symptom details and
 * matching departments. All four POST to the base URL itself with a caller-supplied header map and
 * a request object as body. They differ only in body and result types, and each result is wrapped
 * in MBaseResultObject.
 */
package mhos.net.guide;

import java.util.Map;

import mhos.net.req.guide.DeptsReq;
import mhos.net.req.guide.PartReq;
import mhos.net.req.guide.SymptomReq;
import mhos.net.req.guide.SymptommapDetailsReq;
import mhos.net.res.guide.PartsRes;
import mhos.net.res.guide.SymptomDeptRes;
import mhos.net.res.guide.SymptomDetailsRes;
import mhos.net.res.guide.SymptomRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface GuideApi {


    @POST("./")
    Call<MBaseResultObject<PartsRes>> getParts(@HeaderMap Map<String, String> header, @Body PartReq res);

    @POST("./")
    Call<MBaseResultObject<SymptomDeptRes>> getDepts(@HeaderMap Map<String, String> header, @Body DeptsReq res);

    @POST("./")
    Call<MBaseResultObject<SymptomRes>> getSymptoms(@HeaderMap Map<String, String> header, @Body SymptomReq res);

    @POST("./")
    Call<MBaseResultObject<SymptomDetailsRes>> getSymptomDetails(@HeaderMap Map<String, String> header, @Body SymptommapDetailsReq res);
}
