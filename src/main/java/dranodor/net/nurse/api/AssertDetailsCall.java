/*
 * Fetches one AssertDetailsRes by id through NurseApi.assertDetails. initRequest creates the
 * AsserDetailsReq and registers it with the base request, and setId fills in its id. request()
 * then posts it with the base headers and hands the body's obj to the callback.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.AsserDetailsReq;
import dranodor.net.res.nurse.AssertDetailsRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AssertDetailsCall extends BaseRetrofitRequest {
    private AsserDetailsReq req;

    public AssertDetailsCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).assertDetails(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<AssertDetailsRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<AssertDetailsRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                // Success is always reported as 1 and failure as 2, whatever what, flag or message
                // comes in; the base getFailedWhat is not consulted.
                return 1;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return 2;
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new AsserDetailsReq();
        setRequest(req);
    }

    /**
     * Writes straight into the request built by initRequest, so it only works once initRequest has
     * created req.
     */
    public void setId(String id) {
        req.id = id;
    }
}
