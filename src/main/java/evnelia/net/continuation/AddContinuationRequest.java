package evnelia.net.continuation;

import com.library.net.listener.NetCallback;

import evnelia.net.req.continuation.AddContinuationReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends a new continuation. The submit method chosen sets whether the reply is inside or external.
 */
public class AddContinuationRequest extends BaseRequest {


    AddContinuationReq request;

    public AddContinuationRequest(NetCallback netCallback) {
        super(netCallback);
    }

    public void submitInside(AddContinuationReq model) {

        // Writes into the caller's model, so the passed object keeps replyType "INSIDE" after the
        // call.
        model.replyType = "INSIDE";

        // init() leaves request unset. Only the submit methods fill it before execute reads it.
        request = model;
        send(request);
    }

    public void submitOutside(AddContinuationReq model) {

        model.replyType = "EXTERNAL";

        request = model;
        send(request);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {

        retrofit.create(ContinuationApi.class)
                .addContinuation(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public Object parse(Response<MBaseResultObject<ContinuationsRes>> response) {

                        return response.body().obj;
                    }
                });
    }
}
