/*
 * Registers a patient and saves the returned token. Callers either rely on the empty request from
 * initRequest or supply a filled one through setRequest(MAccountRegisterReq). request() posts
 * whichever object the field holds at that moment. The callback then stores body.token before
 * returning the patient record.
 */
package maccount.net.account.api;

import maccount.net.req.account.MAccountRegisterReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.config.NetConfig;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterTask extends BaseRetrofitRequest {

    public RegisterTask(NetCallback netCallback) {
        super(netCallback);
    }

    private MAccountRegisterReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new MAccountRegisterReq();
        }
        // This call must name super. An unqualified setRequest(request) would resolve to this
        // class's more specific MAccountRegisterReq overload, which only assigns the field.
        super.setRequest(request);
    }

    public void setRequest(MAccountRegisterReq registerReq){
        // Only replaces the field and does not call the base setRequest.
        this.request = registerReq;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.register(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                UserPatDTO user = body.obj;
                NetConfig.setToken(body.token);
                return user;
            }
        });
    }


}
