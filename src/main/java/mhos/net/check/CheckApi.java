/*
 * Declares the Retrofit calls for inspection detail, inspection report and test report. All three
 * POST to the base URL itself with caller-supplied headers and a request object as body. They
 * differ only in body and result types, and each result is wrapped in MBaseResultObject.
 */
package mhos.net.check;

import java.util.Map;

import mhos.net.req.check.CheckDetailReq;
import mhos.net.req.check.CheckReportReq;
import mhos.net.req.check.TestReportReq;
import mhos.net.res.check.CheckDetailResult;
import mhos.net.res.check.CheckReportResult;
import mhos.net.res.check.TestReportResult;

import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CheckApi {

    @POST("./")
    Call<MBaseResultObject<CheckDetailResult>> getCheckDetail(@HeaderMap Map<String, String> header, @Body CheckDetailReq res);

    @POST("./")
    Call<MBaseResultObject<CheckReportResult>> getCheckReport(@HeaderMap Map<String, String> header, @Body CheckReportReq res);

    @POST("./")
    Call<MBaseResultObject<TestReportResult>> getTestReport(@HeaderMap Map<String,String> header, @Body TestReportReq body);
}
