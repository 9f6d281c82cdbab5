package evnelia.net.continuation;

import com.library.net.listener.NetCallback;

import evnelia.net.req.continuation.ContinuationCompleteReq;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResult;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Marks one continuation as complete by its id.
 */
public class ContinuationCompleteRequest extends BaseRequest {


    ContinuationCompleteReq request;


    public ContinuationCompleteRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * @param id 续方Id
     */
    public void complete(String id) {

        // A new body is built on each call, so an earlier id is never carried into the next
        // submission.
        request = new ContinuationCompleteReq();
        request.id = id;
        send(request);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {
        // Unlike most requests here, baseUrl is also handed to the callback.
        retrofit.create(ContinuationApi.class)
                .completeContinuation(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<MBaseResult>>(this, request, baseUrl) {

                    @Override
                    public int mapError(int errorState) {
                        // The incoming state is ignored. Every failure maps to 210, and message
                        // errors map to 211.
                        return super.mapError(210);
                    }

                    @Override
                    public int mapErrorMessage(int errorState, String errorMessage) {
                        return super.mapErrorMessage(211, errorMessage);
                    }

                    @Override
                    public Object parse(Response<MBaseResultObject<MBaseResult>> response) {

                        return response.body().obj;
                    }
                });
    }
}
