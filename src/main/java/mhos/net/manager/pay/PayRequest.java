/*
 * Loads unpaid bills. fillParams sets the hospital, patient, visit and patient-code fields on the
 * request created in initRequest. request posts it through PayApi.unpaidList and hands on the
 * body's list under the base class's default what codes.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ProjectPayListReq;
import mhos.net.res.paydata.ProjectPayRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 待缴费列表: 300 with the bills (ProjectPayRes groups) of the patient's card.
 */
public class PayRequest extends BaseRetrofitRequest {
    private ProjectPayListReq req;

    public PayRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * req is created only in initRequest, so call this after that has run.
     */
    public void fillParams(String orgid, String patid, String patvisitid, String patientcode) {
        req.orgid = orgid;
        req.patid = patid;
        req.patvisitid = patvisitid;
        req.patientcode = patientcode;
    }

    @Override
    protected void initRequest() {
        req = new ProjectPayListReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).unpaidList(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<ProjectPayRes>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<ProjectPayRes>> response) {
                // The list is passed on unchecked, so an empty list reaches the receiver
                // unchanged.
                return response.body().list;
            }
        });
    }
}
