/*
 * Fetches a MEDICAL_RECORD configuration entry through MedicalRecordApi.purposeConfig and passes
 * on the body's obj field as a PurposeConfigRes. initRequest creates the PurposeReq and registers
 * it at once. requestCopyInfo and requestAttentions only change its fields and do not call
 * setRequest again. configKey stays unset unless one of them is called before sending.
 */
package mmine.net.mailing;

import com.base.net.callback.NetCallback;

import mmine.net.req.mailing.PurposeReq;
import mmine.net.res.mailing.PurposeConfigRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PurposeConfigTask extends BaseRetrofitRequest {

    PurposeReq request;

    public PurposeConfigTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new PurposeReq();
        setRequest(request);
    }

    public void requestCopyInfo() {
        request.configKey = "MEDICAL_COPY_INFO";
        request.moduleType = "MEDICAL_RECORD";
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        retrofit.create(MedicalRecordApi.class).purposeConfig(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<PurposeConfigRes>>(this, request) {
                             @Override
                             public Object getResult(Response<MBaseResultObject<PurposeConfigRes>> response) {
                                 return response.body().obj;
                             }
                         }
                );
    }

    /**
     * Both selectors set the same moduleType and differ only in the key. The last call made
     * decides which key is sent.
     */
    public void requestAttentions() {
        request.configKey = "MEDICAL_ATTENTIONS";
        request.moduleType = "MEDICAL_RECORD";
    }
}
