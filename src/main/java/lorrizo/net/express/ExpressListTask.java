/*
 * Lists shipments filtered by shipping status: initRequest creates and registers an ExpressReq,
 * markShipping or markComplete sets the filter, and request posts it through
 * ExpressApi.queryExpress, returning the response's list. Neither success nor failure code is
 * overridden.
 */
package lorrizo.net.express;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResultObject;

import lorrizo.net.req.express.ExpressReq;
import lorrizo.net.res.express.ExpressRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpressListTask extends BaseRetrofitRequest {

    private ExpressReq expressReq;

    public ExpressListTask(NetCallback netCallback){
        super(netCallback);
    }

    /**
     * The two mark methods overwrite the same field, so whichever runs last sets the filter; if
     * neither runs, the value ExpressReq starts with is sent.
     */
    public void markShipping() {
        expressReq.shippingStatus="SHIPPING";
    }

    public void markComplete() {
        expressReq.shippingStatus="COMPLATE";
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        ExpressApi api = retrofit.create(ExpressApi.class);
        Call<MBaseResultObject<ExpressRes>> call = api.queryExpress(getHeaders(), expressReq);
        call.enqueue(new RetrofitCallback<MBaseResultObject<ExpressRes>>(this,expressReq){
            @Override
            public Object getResult(Response<MBaseResultObject<ExpressRes>> response) {
                return response.body().list;
            }
        });
    }

    @Override
    protected void initRequest() {
        expressReq=new ExpressReq();
        setRequest(expressReq);
    }
}
