/*
 * Marks one continuation complete by id via ContinuationApi.completeContinuation. complete builds
 * a fresh ContinuationCompleteReq on each call and hands it to setRequest. initRequest does
 * nothing, so request stays null until complete has run. The callback also receives baseUrl and
 * replaces the incoming codes, reporting 210 on success and 211 on failure.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.ContinuationCompleteReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ContinuationCompleteRequest extends BaseRetrofitRequest {


    ContinuationCompleteReq request;


    public ContinuationCompleteRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * @param id 续方Id
     */
    public void complete(String id) {

        // A new model per call keeps an earlier id from leaking into the next submission.
        request = new ContinuationCompleteReq();
        request.id = id;
        setRequest(request);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {
        retrofit.create(ContinuationApi.class)
                .completeContinuation(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<MBaseResult>>(this, request, baseUrl) {

                    @Override
                    public int getSuccessWhat(int what) {
                        // The what argument is ignored, and 210 is always forwarded.
                        return super.getSuccessWhat(210);
                    }

                    @Override
                    public int getFailedWhat(int errorState, String errorMessage) {
                        // errorState is dropped, but errorMessage is kept alongside the fixed 211.
                        return super.getFailedWhat(211, errorMessage);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<MBaseResult>> response) {

                        // Only the obj of the body is returned.
                        return response.body().obj;
                    }
                });
    }
}
