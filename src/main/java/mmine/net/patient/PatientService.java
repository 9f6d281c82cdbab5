/*
 * Retrofit endpoint that posts a patient update with caller-supplied headers to the relative path
 * and decodes the reply into the updated UserPatDTO.
 */
package mmine.net.patient;

import java.util.Map;

import mmine.net.req.user.MAccountPatUpdateReq;
import mmine.net.req.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 个人信息
 */
public interface PatientService {

    @POST("./")
    Call<MBaseResultObject<UserPatDTO>> updatePat(@HeaderMap Map<String, String> header, @Body MAccountPatUpdateReq req);
}
