/*
 * Fetches one page of visit records for a patient. setPatId fills the RecordReq and request sends
 * it through RecordService.getRecords. The callback stores the body's page data on this API
 * through setPage, then hands on the body's list.
 */
package mmine.net.manager.record;

import com.base.net.callback.NetCallback;

import mmine.net.req.records.RecordReq;
import mmine.net.res.record.RecordVoRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBasePage;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 就诊记录列表
 */
public class RecordListApi extends BaseRetrofitRequest {
    private RecordReq request;

    public RecordListApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(RecordService.class)
                .getRecords(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RecordVoRes>>(this, request) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<RecordVoRes>> response) {
                        MBaseResultObject resultObject = response.body();
                        // The raw MBaseResultObject type lets page and list be read without the
                        // generic parameter.
                        MBasePage resultPage = resultObject.page;
                        // RecordListApi.this stores the page on the outer API object, not on the
                        // anonymous callback.
                        RecordListApi.this.setPage(resultPage);
                        return resultObject.list;
                    }
                });
    }

    @Override
    protected void initRequest() {
        request = new RecordReq();
        setRequest(request);
    }

    /**
     * 设置就诊人Id
     */
    public void setPatId(String patid) {
        request.patId = patid;
    }
}
