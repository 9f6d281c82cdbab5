/*
 * Fetches a patient record. initRequest creates an empty UserInfoGetReq once and registers it.
 * There is no fill method, so request() posts it as it is with the shared headers. The callback
 * returns body.obj and reports fixed message codes.
 */
package maccount.net.account.api;

import maccount.net.req.account.UserInfoGetReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserInfoTask extends BaseRetrofitRequest {

    public UserInfoTask(NetCallback netCallback) {
        super(netCallback);
    }

    private UserInfoGetReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UserInfoGetReq();
        }
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.getUserInfo(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                // Returns only the obj payload; any token in the body is not saved here.
                UserPatDTO user = body.obj;
                return user;
            }

            @Override
            public int getSuccessWhat(int nowCode) {
                // Returns 10203 on every success and 10206 on every failure, ignoring nowCode and
                // nowErrorCode.
                return 10203;
            }

            @Override
            public int getFailedWhat(int nowCode, String nowErrorCode) {
                return 10206;
            }
        });
    }

}
