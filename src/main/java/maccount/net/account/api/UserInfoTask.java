package maccount.net.account.api;

import maccount.net.req.account.UserInfoGetReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.task.MBaseCallback;
import modulebase.net.task.MBaseTask;

import com.netlib.http.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the current user; it has no fill method, so only the base fields from setBaseReq are
 * sent.
 */
public class UserInfoTask extends MBaseTask {

    public UserInfoTask(NetCallback netCallback) {
        super(netCallback);
    }

    private UserInfoGetReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UserInfoGetReq();
        }
        setBaseReq(request);
    }

    @Override
    protected void sendRequest(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.getUserInfo(getHeaderMap(), request);

        call.enqueue(new MBaseCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object parseResponse(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                UserPatDTO user = body.obj;
                return user;
            }

            // 10203 is returned for every failure, whatever nowCode is.
            @Override
            public int getFailedCode(int nowCode) {
                return 10203;
            }

            // 10206 is returned for every error, whatever the server code is.
            @Override
            public int getErrorCode(int nowCode, String nowErrorCode) {
                return 10206;
            }
        });
    }

}
