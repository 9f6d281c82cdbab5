/*
 * Looks up one shipment by invoice number: initRequest creates and registers an ExpressDetailsReq,
 * setInvoiceNo fills the number, and request posts it through ExpressApi.queryExpressDetails. The
 * callback returns the response's single obj and reports success as 1000, leaving failure at
 * RetrofitCallback's default code.
 */
package lorrizo.net.express;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.ExpressDetailsReq;
import lorrizo.net.res.express.ExpressRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpressDetailsTask extends BaseRetrofitRequest {
    private ExpressDetailsReq detailsReq;

    public ExpressDetailsTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * Must be called after initRequest, since detailsReq is null until then; the number set here
     * is what the next request sends.
     */
    public void setInvoiceNo(String invoiceNo){
        detailsReq.invoiceNo=invoiceNo;
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        ExpressApi api = retrofit.create(ExpressApi.class);
        Call<MBaseResultObject<ExpressRes>> call = api.queryExpressDetails(getHeaders(),detailsReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ExpressRes>>(this,detailsReq){
            @Override
            public Object getResult(Response<MBaseResultObject<ExpressRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(1000);
            }
        });
    }

    @Override
    protected void initRequest() {
        detailsReq=new ExpressDetailsReq();
        setRequest(detailsReq);
    }
}
