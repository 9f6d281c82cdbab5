/*
 * Declares the Retrofit endpoints for medical records: the record list, the details of one record,
 * and a paged document list. All three post their body with the supplied headers to the same
 * relative path "./", so the server can distinguish them only by what is sent.
 */
package mhos.net.medical;

import java.util.Map;

import mhos.net.req.medical.MedicalsDetailsReq;
import mhos.net.req.medical.MedicalsDocReq;
import mhos.net.req.medical.MedicalsReq;
import mhos.net.res.medical.MedicalDetailsRes;
import mhos.net.res.medical.MedicalDoc;
import mhos.net.res.medical.MedicalRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface MedicalApi {
    @POST("./")
    Call<MBaseResultObject<MedicalRes>> queryMedicals(@HeaderMap Map<String,String> header,@Body MedicalsReq req);

    @POST("./")
    Call<MBaseResultObject<MedicalDetailsRes>> queryMedicalDetails(@HeaderMap Map<String,String> header, @Body MedicalsDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<MedicalDoc>> queryMedicalDoc(@HeaderMap Map<String,String> header,@Body MedicalsDocReq req);
}
