package maccount.net.account.api;

import maccount.net.req.account.MAccountRegisterReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.task.MBaseCallback;
import modulebase.net.task.MBaseTask;
import modulebase.net.task.NetConfig;

import com.netlib.http.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Registers a user from a request object built by the caller, then stores the returned token.
 */
public class RegisterTask extends MBaseTask {

    public RegisterTask(NetCallback netCallback) {
        super(netCallback);
    }

    private MAccountRegisterReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new MAccountRegisterReq();
        }
        setBaseReq(request);
    }

    /**
     * Call this before initRequest runs; setBaseReq only receives whatever object request points
     * to at that moment.
     */
    public void setRequest(MAccountRegisterReq registerReq){
        this.request = registerReq;
    }

    @Override
    protected void sendRequest(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.register(getHeaderMap(), request);

        call.enqueue(new MBaseCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object parseResponse(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                UserPatDTO user = body.obj;
                // Storing the token here leaves the new account logged in straight after
                // registration.
                NetConfig.setToken(body.token);
                return user;
            }
        });
    }


}
