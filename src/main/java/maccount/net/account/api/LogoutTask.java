package maccount.net.account.api;

import maccount.net.req.account.UserOutLoginReq;

import modulebase.net.res.MBaseResult;
import modulebase.net.task.MBaseCallback;
import modulebase.net.task.MBaseTask;

import com.netlib.http.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Logs out; nothing in this task clears the stored token.
 */
public class LogoutTask extends MBaseTask {

    public LogoutTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Package-private, unlike the request fields of the other tasks.
     */
    UserOutLoginReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UserOutLoginReq();
        }
        setBaseReq(request);
    }

    @Override
    protected void sendRequest(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResult> call = iRequestPost.logout(getHeaderMap(), request);

        call.enqueue(new MBaseCallback<MBaseResult>(this, call, request) {
            @Override
            public Object parseResponse(Response<MBaseResult> response) {
                return super.parseResponse(response);
            }

            // Fixed failure code, whatever nowCode is.
            @Override
            public int getFailedCode(int nowCode) {
                return 30012;
            }

            // Fixed error code, whatever the server code is.
            @Override
            public int getErrorCode(int nowCode, String nowErrorCode) {
                return 30013;
            }
        });
    }


}
