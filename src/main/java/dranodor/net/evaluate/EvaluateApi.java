/*
 * Retrofit endpoint for the evaluation list. It posts to the base URL and reads the reply into
 * EvaluateResultObject, which carries page data as well.
 */
package dranodor.net.evaluate;

import java.util.Map;

import dranodor.net.req.evaluate.EvaluateReq;
import dranodor.net.res.evaluate.EvaluateRes;
import dranodor.net.res.evaluate.EvaluateResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EvaluateApi {

    //获取评价列表
    @POST("./")
    Call<EvaluateResultObject<EvaluateRes>> fetchEvaluateResult(@HeaderMap Map<String, String> headers, @Body EvaluateReq req);

}
