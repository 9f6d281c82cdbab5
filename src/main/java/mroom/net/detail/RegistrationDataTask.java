/*
 * Submits an outpatient patient record made of complaint, histories, description and attachment
 * ids. initRequest preselects the supplement service, setModifyService can switch it to modify,
 * and setRegistrationData fills the record fields. request then posts the object through
 * RegistrationApi.requestRegistrationData and passes the response's obj to the callback.
 */
package mroom.net.detail;

import java.util.List;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.registered.RegistrationDataReq;
import mroom.net.res.registered.RegistrationDataRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 前置-门诊患者信息提交
 */
public class RegistrationDataTask extends BaseRetrofitRequest {
    private RegistrationDataReq req;

    public RegistrationDataTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Overrides the default supplement service set in initRequest, so it must be called after
     * that. It touches only service, so its order relative to setRegistrationData does not matter.
     */
    public void setModifyService() {
        req.service = "smarthos.online.outpatient.modify";
    }

    /**
     * Each argument overwrites its field, even when it is null. attaIdList stores the caller's
     * list reference, so later changes to that list appear in the request.
     */
    public void setRegistrationData(String id, String diseaseDescription, String presentingComplaint, String pastHistory, String familyHistory, String allergyHistory, List<String> attaIdList) {
        req.presentingComplaint = presentingComplaint;
        req.pastHistory = pastHistory;
        req.familyHistory = familyHistory;
        req.allergyHistory = allergyHistory;
        req.diseaseDescription = diseaseDescription;
        req.attaIdList = attaIdList;
        req.id = id;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<RegistrationDataRes>> payResCall = s.requestRegistrationData(getHeaders(), req);
        RetrofitCallback<MBaseResultObject<RegistrationDataRes>> rc = new RetrofitCallback<MBaseResultObject<RegistrationDataRes>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<RegistrationDataRes>> response) {
                return response.body().obj;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new RegistrationDataReq();
        // This is the default service. Without a call to setModifyService, a request always goes
        // out as a supplement.
        req.service = "smarthos.online.outpatient.supplement";
        setRequest(req);
    }
}
