/*
 * Posts a logout request and reports the outcome through fixed message codes. initRequest creates
 * the request once and registers it. There is no fill method, so request() sends it unchanged with
 * the shared headers, and the callback keeps the base result extraction.
 */
package maccount.net.account.api;

import maccount.net.req.account.UserOutLoginReq;

import modulebase.net.res.MBaseResult;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LogoutTask extends BaseRetrofitRequest {

    public LogoutTask(NetCallback callback) {
        super(callback);
    }

    /**
     * This field is package-private, unlike the request fields of the other tasks, so classes in
     * this package can set it directly.
     */
    UserOutLoginReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UserOutLoginReq();
        }
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResult> call = iRequestPost.logout(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResult>(this, call, request) {
            @Override
            public Object getResult(Response<MBaseResult> response) {
                return super.getResult(response);
            }

            @Override
            public int getSuccessWhat(int nowCode) {
                // Returns 30012 for every success and 30013 for every failure, whatever nowCode or
                // nowErrorCode hold.
                return 30012;
            }

            @Override
            public int getFailedWhat(int nowCode, String nowErrorCode) {
                return 30013;
            }
        });
    }


}
