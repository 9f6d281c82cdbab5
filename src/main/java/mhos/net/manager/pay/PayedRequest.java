/*
 * Loads paid bills. fillParams sets the hospital, id card and patient code on the request from
 * initRequest. request posts it through PayApi.paidList and returns the body's list under the base
 * class's default what codes.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.ProjectPayCompleteReq;
import mhos.net.res.pay.ConfirmPayInfo;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 已缴费列表 (completePayList): 300 with the paid bills of the patient's card.
 */
public class PayedRequest extends BaseRetrofitRequest {
    private ProjectPayCompleteReq req;

    public PayedRequest(NetCallback callback) {
        super(callback);
    }

    /**
     * Unlike the unpaid list, this query sends an id card instead of patient and visit ids.
     */
    public void fillParams(String orgid, String idcard, String patientcode) {
        req.orgid = orgid;
        req.idcard = idcard;
        req.patientcode = patientcode;
    }

    @Override
    protected void initRequest() {
        req = new ProjectPayCompleteReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).paidList(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<ConfirmPayInfo>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<ConfirmPayInfo>> response) {
                return response.body().list;
            }
        });
    }
}
