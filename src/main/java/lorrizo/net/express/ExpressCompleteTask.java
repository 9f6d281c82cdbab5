/*
 * Marks a shipment complete by id: initRequest creates the ExpressCompleteReq, setId fills it, and
 * request posts it through ExpressApi.completeExpress, forwarding its service argument to the
 * callback and reporting success as 800.
 */
package lorrizo.net.express;

import com.base.net.callback.NetCallback;

import modulebase.net.res.MBaseResult;

import lorrizo.net.req.express.ExpressCompleteReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpressCompleteTask extends BaseRetrofitRequest {

    private ExpressCompleteReq completeReq;

    public ExpressCompleteTask(NetCallback netCallback){
        super(netCallback);
    }

    @Override
    protected void request(Retrofit retrofit, String service) {
        ExpressApi api = retrofit.create(ExpressApi.class);
        Call<MBaseResult> call = api.completeExpress(getHeaders(), completeReq);
        call.enqueue(new RetrofitCallback<MBaseResult>(this, completeReq,service){
            @Override
            public Object getResult(Response<MBaseResult> response) {
                // The reply has no payload type, so the whole MBaseResult body is handed back
                // rather than an obj.
                return response.body();
            }

            @Override
            public int getSuccessWhat(int what) {
                return super.getSuccessWhat(800);
            }
        });
    }

    @Override
    protected void initRequest() {
        completeReq=new ExpressCompleteReq();
        setRequest(completeReq);
    }

    /**
     * Writes into completeReq, so it needs initRequest to have run first.
     */
    public void setId(String id){
        completeReq.id=id;
    }
}
