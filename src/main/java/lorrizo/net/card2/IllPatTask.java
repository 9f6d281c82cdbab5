/*
 * Fetches patient records: initRequest builds a fresh IllPatReq and registers it, and request
 * posts it through CardApi.queryIllPat. Unlike the other card tasks, the result handed back is the
 * response's list rather than its obj, reported as success code 702 or failure code 703.
 */
package lorrizo.net.card2;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.cards.IllPatReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IllPatTask extends BaseRetrofitRequest {

    /**
     * Package-visible and without setters here, so any query fields are filled in from within this
     * package before request runs.
     */
    IllPatReq illPatReq;

    public IllPatTask(NetCallback netCallback){
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        CardApi api = retrofit.create(CardApi.class);
        Call<MBaseResultObject<IllPatRes>> call = api.queryIllPat(getHeaders(), illPatReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<IllPatRes>>(this, illPatReq){
            @Override
            public Object getResult(Response<MBaseResultObject<IllPatRes>> response) {
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(702);
            }

            @Override
            public int getFailedWhat(int errType, String desc) {
                return super.getFailedWhat(703,desc);
            }
        });
    }

    @Override
    protected void initRequest() {
        illPatReq =new IllPatReq();
        setRequest(illPatReq);
    }
}
