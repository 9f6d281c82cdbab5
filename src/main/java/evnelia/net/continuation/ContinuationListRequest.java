package evnelia.net.continuation;

import com.library.net.listener.NetCallback;

import evnelia.net.req.continuation.ContinuationsReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists continuations, optionally filtered by reply status. It extends BaseRetrofitRequest rather
 * than BaseRequest.
 */
public class ContinuationListRequest extends BaseRetrofitRequest {

    private final String waitPayStatus = "WAITPAY";
    private final String waitTakeStatus = "WAITTAKE";
    private final String shippingStatus = "SHIPPING";

    ContinuationsReq request;


    public ContinuationListRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * Needs init() first, since request is null before it. Position 1 maps to WAITPAY, 2 to
     * WAITTAKE and 3 to SHIPPING. Any other value, 0 included, leaves replyStatus unchanged, so it
     * never clears an earlier filter.
     */
    public void setStatusIndex(int position) {

        switch (position) {

            case 1:

                request.replyStatus = waitPayStatus;
                break;

            case 2:

                request.replyStatus = waitTakeStatus;
                break;

            case 3:

                request.replyStatus = shippingStatus;
                break;
        }
    }

    @Override
    protected void init() {

        request = new ContinuationsReq();
        send(request);
    }


    @Override
    protected void execute(Retrofit retrofit, String baseUrl) {
        retrofit.create(ContinuationApi.class)
                .queryContinuations(headers(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public int mapError(int errorState) {
                        // Any failure maps to 126 and message errors map to 125, whatever the
                        // incoming state.
                        return super.mapError(126);
                    }

                    @Override
                    public int mapErrorMessage(int errorState, String errorMessage) {
                        return super.mapErrorMessage(125, errorMessage);
                    }

                    @Override
                    public Object parse(Response<MBaseResultObject<ContinuationsRes>> response) {

                        MBaseResultObject<ContinuationsRes> rs = response.body();
                        setStatusIndex(rs.page);
                        return rs.list;
                    }
                });
    }
}
