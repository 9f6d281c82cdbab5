/*
 * Sends an ID-card edit for a patient and hands back the patient record the server returns.
 * Callers set the ID number with fillIdCard after initRequest has created the request object.
 * request() then posts that object with the shared headers, and the callback unwraps the reply.
 */
package maccount.net.account.api;

import maccount.net.req.account.MAccountPatEditIdCardReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IdCardEditTask extends BaseRetrofitRequest {

    public IdCardEditTask(NetCallback request) {
        super(request);
    }

    public void fillIdCard(String idCard) {
        // This reads the request field, so initRequest must have run before this call or it throws
        // a NullPointerException.
        request.patIdcard = idCard;
    }

    private MAccountPatEditIdCardReq request;

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResultObject<UserPatDTO>> call = iRequestPost.editIdCard(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResultObject<UserPatDTO>>(this, call, request) {

            @Override
            public Object getResult(Response<MBaseResultObject<UserPatDTO>> response) {
                MBaseResultObject<UserPatDTO> body = response.body();
                // Only the obj payload is returned. The body's token is not saved here, unlike in
                // the login and register tasks.
                UserPatDTO user = body.obj;
                return user;
            }

        });
    }

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new MAccountPatEditIdCardReq();
        }
        setRequest(request);
    }
}
