/*
 * Pages through continuations via ContinuationApi.queryContinuations, optionally filtered by reply
 * status. initRequest creates the ContinuationsReq and hands it to setRequest. setStatusIndex
 * writes into that object, so initRequest must have run first. On a response, the callback stores
 * the page info with setPage before returning the list, and it reports fixed codes 126 for success
 * and 125 for failure.
 */
package evnelia.net.continuation;

import com.base.net.callback.NetCallback;

import evnelia.net.req.continuation.ContinuationsReq;
import evnelia.net.res.continuation.ContinuationsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ContinuationListRequest extends BaseRetrofitRequest {

    /**
     * These are the status values sent as replyStatus, picked by position in setStatusIndex.
     */
    private final String waitPayStatus = "WAITPAY";
    private final String waitTakeStatus = "WAITTAKE";
    private final String shippingStatus = "SHIPPING";

    ContinuationsReq request;


    public ContinuationListRequest(NetCallback netCallback) {
        super(netCallback);
    }

    /**
     * Maps position 1 to WAITPAY, 2 to WAITTAKE and 3 to SHIPPING, so setStatusIndex(2) sends
     * WAITTAKE. Any other position, 0 included, leaves replyStatus as it was: null on a fresh
     * request, otherwise the last status set.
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
    protected void initRequest() {

        request = new ContinuationsReq();
        setRequest(request);
    }


    @Override
    protected void request(Retrofit retrofit, String baseUrl) {
        retrofit.create(ContinuationApi.class)
                .queryContinuations(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<ContinuationsRes>>(this, request) {

                    @Override
                    public int getSuccessWhat(int what) {
                        return super.getSuccessWhat(126);
                    }

                    @Override
                    public int getFailedWhat(int errorState, String errorMessage) {
                        return super.getFailedWhat(125, errorMessage);
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<ContinuationsRes>> response) {

                        MBaseResultObject<ContinuationsRes> rs = response.body();
                        // The page info from the body is stored on this request before the list is
                        // handed back.
                        setPage(rs.page);
                        return rs.list;
                    }
                });
    }
}
