/*
 * Lists a patient's unpaid prescriptions. It uses the same PrescriptionsReq fields as
 * InvoiceInfoTask but a different service and InvoiceApi.queryUnpaidInvoice. The response's list
 * goes to the callback.
 */
package mroom.net.invoice;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.prescription.PrescriptionsReq;
import mroom.net.res.prescription.InvoiceUnpaidInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 用户未缴费的处方列表
 */
public class UnpaidInvoiceTask extends BaseRetrofitRequest {
    private PrescriptionsReq req;

    public UnpaidInvoiceTask(NetCallback callback) {
        super(callback);
    }

    public void setQueryParams(String patid, String patvisitid, String jzkh, String idcard) {
        // The service and orgid are set only here, so a request sent without calling this setter
        // carries neither.
        req.service = "smarthos.yygh.ApiInvoiceService.getUnpaid";
        req.orgid = "057001";
        req.patid = patid;
        req.patvisitid = patvisitid;
        req.jzkh = jzkh;
        req.idcard = idcard;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        InvoiceApi s = retrofit.create(InvoiceApi.class);
        Call<MBaseResultObject<InvoiceUnpaidInfo>> payResCall = s.queryUnpaidInvoice(getHeaders(), req);
        payResCall.enqueue(new RetrofitCallback<MBaseResultObject<InvoiceUnpaidInfo>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<InvoiceUnpaidInfo>> response) {
                // Reads list from the InvoiceUnpaidInfo wrapper.
                return response.body().list;
            }

        });
    }

    @Override
    protected void initRequest() {
        req = new PrescriptionsReq();
        setRequest(req);
    }
}
