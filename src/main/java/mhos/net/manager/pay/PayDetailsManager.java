/*
 * Loads the items of one paid bill. initRequest creates the request, setParams fills the hospital,
 * invoice number, id card and patient code, and request posts it through PayApi.paidDetails. Only
 * the result is customised, so the what codes are the base class defaults.
 */
package mhos.net.manager.pay;

import com.base.net.callback.NetCallback;

import mhos.net.req.pay.PayDetailsReq;
import mhos.net.res.paydata.ProjectPayRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 已缴费详情: 300 with the paid bill's groups, each item holding its PayInfo list.
 */
public class PayDetailsManager extends BaseRetrofitRequest {
    private PayDetailsReq req;

    public PayDetailsManager(NetCallback callback) {
        super(callback);
    }

    public void setParams(String orgid, String invoicenumber, String idcard, String patientcode) {
        req.orgid = orgid;
        req.invoicenumber = invoicenumber;
        req.idcard = idcard;
        req.patientcode = patientcode;
    }

    @Override
    protected void initRequest() {
        req = new PayDetailsReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(PayApi.class).paidDetails(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<ProjectPayRes>>(this, req, tag) {
            @Override
            public Object getResult(Response<MBaseResultObject<ProjectPayRes>> response) {
                // list, not obj, is returned, even though the response type names a single
                // ProjectPayRes.
                return response.body().list;
            }
        });
    }
}
