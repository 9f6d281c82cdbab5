/*
 * Creates a shipping request for an invoice. fillExpress copies patient, invoice and
 * delivery-address details into the task's ExpressAddReq, and request posts it through
 * ExpressApi.addExpress, returning the response's obj and reporting success as 900; failure keeps
 * RetrofitCallback's default code.
 */
package lorrizo.net.express;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.pat.IllPatRes;

import lorrizo.net.req.express.ExpressAddReq;
import lorrizo.net.req.express.InvoiceInfo;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.net.res.express.ExpressRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpressAddTask extends BaseRetrofitRequest {

    private ExpressAddReq addReq;

    public ExpressAddTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * Must follow initRequest, which creates addReq; all three arguments must be non-null, as each
     * is dereferenced.
     */
    public void fillExpress(IllPatRes patRes, InvoiceInfo invoiceInfo, ExpressAddrRes addrRes){
        addReq.compatName=patRes.commpatName;
        addReq.patId=patRes.patId;
        // The record number depends on the hospital, so it is looked up in patRes by the invoice's
        // hosId.
        addReq.medicalRecordNo=patRes.getCompatRecordNumber(invoiceInfo.hosId);
        addReq.invoiceNo=invoiceInfo.invNo;
        addReq.invoiceType=invoiceInfo.invoiceTypeI;
        // Every new shipment starts in status SHIPPING, the same value
        // ExpressListTask.markShipping filters on.
        addReq.shippingStatus="SHIPPING";
        addReq.shippingName=addrRes.name;
        addReq.shippingMobile=addrRes.mobile;
        addReq.addressId=addrRes.id;
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        ExpressApi api = retrofit.create(ExpressApi.class);
        Call<MBaseResultObject<ExpressRes>> call=api.addExpress(getHeaders(), addReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ExpressRes>>(this, addReq){
            @Override
            public Object getResult(Response<MBaseResultObject<ExpressRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(900);
            }
        });
    }

    @Override
    protected void initRequest() {
        addReq=new ExpressAddReq();
        setRequest(addReq);
    }
}
