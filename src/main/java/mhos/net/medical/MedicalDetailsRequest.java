/*
 * Fetches the detail items of one medical check, identified by its check number. initRequest
 * creates the body and setCheckNumber fills it. request then posts the body through
 * MedicalApi.queryMedicalDetails and passes the reply's list to the callback.
 */
package mhos.net.medical;

import com.base.net.callback.NetCallback;

import mhos.net.req.medical.MedicalsDetailsReq;
import mhos.net.res.medical.MedicalDetailsRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MedicalDetailsRequest extends BaseRetrofitRequest {
    private MedicalsDetailsReq request;

    public MedicalDetailsRequest(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(MedicalApi.class).queryMedicalDetails(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<MedicalDetailsRes>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<MedicalDetailsRes>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new MedicalsDetailsReq();
        setRequest(request);
    }

    public void setCheckNumber(String checkationNumber) {
        // orgid is fixed here rather than passed in, so every detail query carries the same
        // organization. request must already exist before this call.
        request.orgid = "057001";
        request.checknumber = checkationNumber;
    }
}
