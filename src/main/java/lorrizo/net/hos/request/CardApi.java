/*
 * Retrofit interface for the card and hospital calls. All three methods POST to the same relative
 * path "./", so which operation the server runs is set by the service field inside the JSON body.
 * Callers pass a header map and a request object and get back a Call to enqueue.
 */
package lorrizo.net.hos.request;

import java.util.Map;

import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.hos.CardBoundReq;
import lorrizo.net.req.hos.CardFindReq;
import lorrizo.net.req.hos.CardHospitalReq;
import lorrizo.net.res.hos.CardFindRes;
import lorrizo.net.res.hos.HospitalRes;
import lorrizo.net.res.hos.Hzxx;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CardApi {

    @POST("./")
    Call<CardFindRes> findCards(@HeaderMap Map<String, String> map, @Body CardFindReq viewModel);

    @POST("./")
    Call<MBaseResultObject<Hzxx>> bindCard(@HeaderMap Map<String, String> map, @Body CardBoundReq viewModel);

    @POST("./")
    Call<MBaseResultObject<HospitalRes>> queryHospitals(@HeaderMap Map<String, String> map, @Body CardHospitalReq viewModel);

}
