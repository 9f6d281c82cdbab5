/*
 * Adds, modifies or deletes a visit record through RecordService.recordDetails, using one
 * RecordDetailsReq whose service field picks the operation. A caller runs initRequest, then one of
 * addRecord, updateRecord or deleteRecord, then request. The callback passes 700 for success and
 * 701 for failure to the superclass and hands on the body's obj. Unlike the doctor-plus calls, the
 * tag is passed to the callback.
 */
package mmine.net.manager.record;

import com.base.net.callback.NetCallback;

import java.util.List;

import mmine.net.req.records.RecordDetailsReq;
import mmine.net.res.record.RecordVoRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RecordDetailsApi extends BaseRetrofitRequest {
    private RecordDetailsReq request;

    public RecordDetailsApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(RecordService.class)
                .recordDetails(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RecordVoRes>>(this, request, tag) {
                    @Override
                    public int getSuccessWhat(int type) {
                        return super.getSuccessWhat(700);
                    }

                    @Override
                    public int getFailedWhat(int type, String msg) {
                        return super.getFailedWhat(701, msg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<RecordVoRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        request = new RecordDetailsReq();
        setRequest(request);
    }

    /**
     * 添加记录
     */
    public void addRecord(String patId, String time, String record, List<String> attas) {
        // Each operation method sets its service name and nulls the fields that operation does not
        // use, so values left by an earlier call on the same object are not sent.
        request.service = "smarthos.medical.history.add";

        request.medicalTime = time;
        request.medContent = record;
        request.patId = patId;
        request.attaList = attas;

        // For example, calling updateRecord("r1", ...) and then addRecord("p1", ...) clears id
        // here, so the add does not carry r1.
        request.id = null;
    }

    /**
     * 更新记录
     */
    public void updateRecord(String recordId, String time, String record, List<String> attas) {
        request.service = "smarthos.medical.history.modify";

        request.medicalTime = time;
        request.medContent = record;
        request.id = recordId;
        request.attaList = attas;

        // The update names its record by id, so a patient id left over from addRecord is cleared.
        request.patId = null;
    }


    /**
     * 删除就诊记录
     */
    public void deleteRecord(String id) {
        request.service = "smarthos.medical.history.delete";

        request.id = id;

        // Only the id is needed to delete.
        request.medContent = null;
        request.patId = null;
        request.attaList = null;
    }
}
