/*
 * Declares the Retrofit POST that fetches hospitals. "./" resolves to the base URL, and the body
 * is a HospitalReq sent with the given headers.
 */
package evnelia.net.hospitals;

import java.util.Map;

import evnelia.net.req.hospitals.HospitalReq;
import mhos.net.res.registered.YyghYyxx;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface HospitalApi {

    @POST("./")
    Call<MBaseResultObject<YyghYyxx>> fetchHospitals(@HeaderMap Map<String, String> headers, @Body HospitalReq model);
}
