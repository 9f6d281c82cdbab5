/*
 * Loads the detail lines of one prescription. setInvoiceId fills the PrescriptionsDetailsReq
 * created in initRequest with a fixed orgid and the invoice id. request posts it through
 * InvoiceApi.queryInvoiceDetail and passes the response's list to the callback.
 */
package mroom.net.invoice;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.prescription.PrescriptionsDetailsReq;
import mroom.net.res.prescription.InvoiceDetailInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 处方详情列表
 */
public class InvoiceDetailTask extends BaseRetrofitRequest {

    private PrescriptionsDetailsReq req;

    public InvoiceDetailTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Both fields are rewritten on every call. The orgid is a constant string and not a parameter.
     */
    public void setInvoiceId(String invID) {
        req.orgid = "057001";
        req.invID = invID;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        InvoiceApi s = retrofit.create(InvoiceApi.class);
        Call<MBaseResultObject<InvoiceDetailInfo>> payResCall = s.queryInvoiceDetail(getHeaders(), req);

        payResCall.enqueue(new RetrofitCallback<MBaseResultObject<InvoiceDetailInfo>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<InvoiceDetailInfo>> response) {
                // Reads the list of detail entries, not obj.
                return response.body().list;
            }

        });

    }

    @Override
    protected void initRequest() {
        req = new PrescriptionsDetailsReq();
        setRequest(req);
    }
}
