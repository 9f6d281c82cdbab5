package mroom.net.registration;

import java.util.Map;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;
import mroom.net.res.registered.RegistrationDataRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ApiRegistration {
    @POST("./")
    Call<MBaseResultObject<RegistrationDataRes>> getRegistrationData(@HeaderMap Map<String, String> headers, @Body MBaseReq req);
}
