/*
 * Loads the medical history summary. initRequest builds a plain MBaseReq and sets only its service
 * name, and request sends it through RecordService.getRecordHistory. The callback passes 702 for
 * success and 703 for failure to the superclass and hands on the body's obj as a RecordHistoryRes.
 * The class has no setters, so nothing besides the service name is set here.
 */
package mmine.net.manager.record;

import com.base.net.callback.NetCallback;

import mmine.net.res.record.RecordHistoryRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RecordHistoryApi extends BaseRetrofitRequest {
    private MBaseReq request;

    public RecordHistoryApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RecordService service = retrofit.create(RecordService.class);

        service.getRecordHistory(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RecordHistoryRes>>(this, request, tag) {
                    @Override
                    public int getSuccessWhat(int type) {
                        return super.getSuccessWhat(702);
                    }

                    @Override
                    public int getFailedWhat(int type, String msg) {
                        return super.getFailedWhat(703, msg);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<RecordHistoryRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        // The base request type is enough because this class sends no fields beyond the service
        // name.
        request = new MBaseReq();
        request.service = "smarthos.medical.info.detail";
        setRequest(request);
    }
}
