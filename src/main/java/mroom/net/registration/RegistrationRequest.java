/*
 * Network request that fetches registration data. initRequest builds the request body with a fixed
 * service name and hands it to the base class. request then sends it through the ApiRegistration
 * interface with the base headers. The callback maps success to what code 702 and failure to 703,
 * and returns only the obj field of the response body to the NetCallback.
 */
package mroom.net.registration;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import mroom.net.res.registered.RegistrationDataRes;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistrationRequest extends BaseRetrofitRequest {
    private MBaseReq request;


    public RegistrationRequest(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // Built once at setup and reused for each send; only the service field is set here.
        request = new MBaseReq();
        request.service="smarthos.medical.info.detail";
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String id) {
        // The id is handed to RetrofitCallback so it comes back with the result and the caller can
        // match the answer.
        retrofit.create(ApiRegistration.class).getRegistrationData(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<RegistrationDataRes>>(this, request, id) {
            @Override
            public int getSuccessWhat(int what) {
                // The incoming code is ignored, so callers always see 702 on success.
                return super.getSuccessWhat(702);
            }

            @Override
            public int getFailedWhat(int resultCode, String json) {
                // The server code is replaced by 703, and the raw json is still passed on.
                return super.getFailedWhat(703, json);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<RegistrationDataRes>> response) {
                // Callers receive the unwrapped RegistrationDataRes, not the wrapper object.
                return response.body().obj;
            }
        });
    }
}
