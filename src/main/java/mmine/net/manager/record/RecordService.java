/*
 * Retrofit endpoints for the health record: the visit-record list, a change to one visit record,
 * and reading and updating the medical history. Each posts to the same relative path with caller
 * headers. recordDetails takes RecordDetailsReq, which sets no service of its own.
 */
package mmine.net.manager.record;

import java.util.Map;

import mmine.net.req.records.RecordDetailsReq;
import mmine.net.req.records.RecordHistoryUpdateReq;
import mmine.net.req.records.RecordReq;
import mmine.net.res.record.RecordHistoryRes;
import mmine.net.res.record.RecordVoRes;

import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 健康档案
 */
public interface RecordService {

    @POST("./")
    Call<MBaseResultObject<RecordVoRes>> getRecords(@HeaderMap Map<String, String> header, @Body RecordReq req);

    @POST("./")
    Call<MBaseResultObject<RecordVoRes>> recordDetails(@HeaderMap Map<String, String> header, @Body RecordDetailsReq req);

    @POST("./")
    Call<MBaseResultObject<RecordHistoryRes>> getRecordHistory(@HeaderMap Map<String, String> header, @Body MBaseReq req);

    @POST("./")
    Call<MBaseResultObject<RecordHistoryRes>> updateRecordHistory(@HeaderMap Map<String, String> header, @Body RecordHistoryUpdateReq req);
}
