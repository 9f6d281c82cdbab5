package mroom.net.registration;

import com.netlib.task.listener.NetCallback;

import modulebase.net.manager.BaseNetManager;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import mroom.net.res.registered.RegistrationDataRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Request for the service named in init.
 */
public class RegistrationRequest extends BaseNetManager {
    private MBaseReq request;


    public RegistrationRequest(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void init() {
        request = new MBaseReq();
        request.service="smarthos.medical.info.detail";
        setReq(request);
    }

    @Override
    protected void request(Retrofit retrofit, String id) {
        retrofit.create(ApiRegistration.class).getRegistrationData(getHead(), request).enqueue(new RetrofitCallback<MBaseResultObject<RegistrationDataRes>>(this, request, id) {
            @Override
            public int onFailed(int resultCode) {
                return super.onFailed(702);
            }

            @Override
            public int onFailed(int resultCode, String json) {
                return super.onFailed(703, json);
            }

            @Override
            public Object getObj(Response<MBaseResultObject<RegistrationDataRes>> response) {
                // Hands on only the obj field of the result wrapper, not the wrapper itself.
                return response.body().obj;
            }
        });
    }
}
