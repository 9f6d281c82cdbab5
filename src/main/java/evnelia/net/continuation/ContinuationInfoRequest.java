/*
 * Fetches the details of one continuation by id and orgid through
 * ContinuationApi.queryContinuationInfo. initRequest creates the ContinuationInfoReq and registers
 * it with setRequest, and setIds then fills that same object. setIds must therefore be called
 * after initRequest, or it throws NullPointerException on the null field.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.ContinuationInfoReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ContinuationInfoRequest extends BaseRetrofitRequest {


    private ContinuationInfoReq request;

    public ContinuationInfoRequest(NetCallback netCallback) {
        super(netCallback);
    }


    /**
     * @param id    续方Id
     * @param orgid 所属医院ID
     */
    public void setIds(String id, String orgid) {

        // Both fields are overwritten on each call, so passing null for one replaces its earlier
        // value with null.
        request.id = id;
        request.orgid = orgid;
    }

    @Override
    protected void initRequest() {

        request = new ContinuationInfoReq();
        setRequest(request);
    }


    @Override
    protected void request(Retrofit retrofit, String baseUrl) {

        retrofit.create(ContinuationApi.class)
                .queryContinuationInfo(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public Object getResult(Response<MBaseResultObject<ContinuationsRes>> response) {

                        // Only the single obj of the body is returned.
                        return response.body().obj;
                    }
                });
    }
}
