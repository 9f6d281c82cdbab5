/*
 * Changes the patient's password with a captcha check and replaces the stored token with the one
 * returned. fillPasswordUpdate writes the password, cid and captcha into the request that
 * initRequest created. request() posts it, and the callback reads the token string from obj, saves
 * it through NetConfig and returns it.
 */
package maccount.net.account.api;

import maccount.net.req.account.UpdatePasswordReq;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.config.NetConfig;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpdatePasswordTask extends BaseRetrofitRequest {

    public UpdatePasswordTask(NetCallback netCallback) {
        super(netCallback);
    }

    private UpdatePasswordReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new UpdatePasswordReq();
        }
        setRequest(request);
    }

    //修改密码
    public void fillPasswordUpdate(String password, String cid, String captcha) {
        // This reads the request field, so initRequest must have run first.
        request.patPassword = password;
        request.cid = cid;
        request.captcha = captcha;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<String>> call = iRequestPost.updatePassword(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, call, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                MBaseResultObject<String> body = response.body();
                // Here obj is itself the token string, not a patient record, and it is both stored
                // and returned.
                String token = body.obj;
                NetConfig.setToken(token);
                return body.obj;
            }

        });
    }

}
