/*
 * Submits a new continuation through ContinuationApi.addContinuation. Before the caller's
 * AddContinuationReq is handed to setRequest, it is tagged with a reply type. initRequest leaves
 * the request field unset, and request sends whatever that field holds, so submitInside or
 * submitOutside must run before request.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.AddContinuationReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AddContinuationRequest extends BaseRetrofitRequest {


    AddContinuationReq request;

    public AddContinuationRequest(NetCallback netCallback) {
        super(netCallback);
    }

    public void submitInside(AddContinuationReq model) {

        // This writes into the caller's own model, so reusing the same object for submitOutside
        // turns INSIDE into EXTERNAL.
        model.replyType = "INSIDE";

        request = model;
        setRequest(request);
    }

    public void submitOutside(AddContinuationReq model) {

        model.replyType = "EXTERNAL";

        request = model;
        setRequest(request);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void request(Retrofit retrofit, String baseUrl) {

        retrofit.create(ContinuationApi.class)
                .addContinuation(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public Object getResult(Response<MBaseResultObject<ContinuationsRes>> response) {

                        // The result passed on is the obj field of the body, a single
                        // ContinuationsRes.
                        return response.body().obj;
                    }
                });
    }
}
