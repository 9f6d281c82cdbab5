/*
 * Retrofit endpoint that posts a paged PayRecordReq with caller headers to the relative path and
 * decodes the reply as PayRecordRes.
 */
package mmine.net.pay;

import java.util.Map;

import mmine.net.req.pay.PayRecordReq;
import mmine.net.res.pay.PayRecordRes;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 支付记录
 */
public interface PayService {

    @POST("./")
    Call<MBaseResultObject<PayRecordRes>> getPayRecords(@HeaderMap Map<String, String> header, @Body PayRecordReq req);
}
