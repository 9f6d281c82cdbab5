/*
 * Updates sections of the medical history. Callers pick a section by index with setHistoryItem,
 * which can be called several times to fill one field each. request then sends the
 * RecordHistoryUpdateReq through RecordService.updateRecordHistory and hands on the body's obj.
 */
package mmine.net.manager.record;

import com.base.net.callback.NetCallback;

import mmine.net.req.records.RecordHistoryUpdateReq;
import mmine.net.res.record.RecordHistoryRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RecordHistoryUpdateApi extends BaseRetrofitRequest {
    private RecordHistoryUpdateReq request;

    public RecordHistoryUpdateApi(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RecordService service = retrofit.create(RecordService.class);

        service.updateRecordHistory(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<RecordHistoryRes>>(this, request, tag) {
                    @Override
                    public Object getResult(Response<MBaseResultObject<RecordHistoryRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    protected void initRequest() {
        // Each call creates a new object, so sections set before a repeat call to initRequest are
        // dropped.
        request = new RecordHistoryUpdateReq();
        setRequest(request);
    }

    /**
     * Index 0 is the presenting complaint, 1 past history, 2 family history and 3 allergy history.
     * For example, setHistoryItem(3, "penicillin") sets only allergyHistory. Any other index
     * matches no case and changes nothing, without an error.
     */
    public void setHistoryItem(int item, String value) {
        switch (item) {
            case 0:
                request.presentingComplaint = value;
                break;

            case 1:
                request.pastHistory = value;
                break;

            case 2:
                request.familyHistory = value;
                break;

            case 3:
                request.allergyHistory = value;
                break;
        }
    }
}
