package evnelia.net.continuation;

import com.library.net.listener.NetCallback;

import evnelia.net.req.continuation.ContinuationInfoReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches one continuation's details. init() must run before setIds().
 */
public class ContinuationInfoRequest extends BaseRequest {


    private ContinuationInfoReq request;

    public ContinuationInfoRequest(NetCallback netCallback) {
        super(netCallback);
    }


    /**
     * @param id    续方Id
     * @param orgid 所属医院ID
     */
    public void setIds(String id, String orgid) {

        // request is null until init() creates it, so calling this first throws
        // NullPointerException.
        request.id = id;
        request.orgid = orgid;
    }

    @Override
    protected void init() {

        // The body is created and handed to send() here. setIds() later changes this same object.
        request = new ContinuationInfoReq();
        send(request);
    }


    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {

        retrofit.create(ContinuationApi.class)
                .queryContinuationInfo(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public Object parse(Response<MBaseResultObject<ContinuationsRes>> response) {

                        return response.body().obj;
                    }
                });
    }
}
