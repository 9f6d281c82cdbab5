/*
 * Lists a patient's prescriptions. setQueryParams fills the PrescriptionsReq made in initRequest
 * with the service name, a fixed orgid and four patient identifiers. request posts it through
 * InvoiceApi.queryInvoice and passes the response's list to the callback.
 */
package mroom.net.invoice;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.InvoiceInfo;

import mroom.net.req.prescription.PrescriptionsReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 患者处方列表查询
 */
public class InvoiceInfoTask extends BaseRetrofitRequest {

    private PrescriptionsReq req;

    public InvoiceInfoTask(NetCallback callback) {
        super(callback);
    }

    public void setQueryParams(String patid, String patvisitid, String jzkh, String idcard) {
        // The service and orgid are set here rather than in initRequest, so they are present only
        // once this setter has been called.
        req.service = "smarthos.yygh.ApiInvoiceService.info";
        req.orgid = "057001";
        req.patid = patid;
        req.patvisitid = patvisitid;
        req.jzkh = jzkh;
        req.idcard = idcard;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        InvoiceApi s = retrofit.create(InvoiceApi.class);
        Call<MBaseResultObject<InvoiceInfo>> payResCall = s.queryInvoice(getHeaders(), req);

        payResCall.enqueue(new RetrofitCallback<MBaseResultObject<InvoiceInfo>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<InvoiceInfo>> response) {
                // Reads list from the InvoiceInfo wrapper.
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
