package maccount.net.account.api;

import maccount.net.req.account.UpdatePasswordReq;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.task.MBaseCallback;
import modulebase.net.task.MBaseTask;
import modulebase.net.task.NetConfig;

import com.netlib.http.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Changes the password; the server sends back a new token as the result object.
 */
public class UpdatePasswordTask extends MBaseTask {

    public UpdatePasswordTask(NetCallback netCallback) {
        super(netCallback);
    }

    private UpdatePasswordReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UpdatePasswordReq();
        }
        setBaseReq(request);
    }

    //修改密码
    public void fillPasswordUpdate(String password, String cid, String captcha) {
        request.patPassword = password;
        request.cid = cid;
        request.captcha = captcha;
    }

    @Override
    protected void sendRequest(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<String>> call = iRequestPost.updatePassword(getHeaderMap(), request);

        call.enqueue(new MBaseCallback<MBaseResultObject<String>>(this, call, request) {

            @Override
            public Object parseResponse(Response<MBaseResultObject<String>> response) {
                // body.obj is the token string itself, not a user object.
                MBaseResultObject<String> body = response.body();
                String token = body.obj;
                // The new token is stored before it is returned, so later requests carry it.
                NetConfig.setToken(token);
                return body.obj;
            }

        });
    }

}
