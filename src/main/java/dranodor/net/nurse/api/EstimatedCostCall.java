/*
 * Asks the server for an estimated charge through NurseApi.estimatedCost. The caller fills docId,
 * serveId and addressId on the EstimatedCostReq that initRequest created and registered. request()
 * posts it with the base headers and gives the callback the body's list.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.EstimatedCostReq;
import dranodor.net.res.nurse.ChargesBean;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class EstimatedCostCall extends BaseRetrofitRequest {
    private EstimatedCostReq req;

    public EstimatedCostCall(NetCallback callback) {
        super(callback);
    }

    /**
     * All three ids are written together, so a second call overwrites every field, including with
     * null values.
     */
    public void setParams(String docId, String serveId, String addressId) {
        req.docId = docId;
        req.serveId = serveId;
        req.addressId = addressId;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).estimatedCost(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<ChargesBean>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<ChargesBean>> response) {
                // The list field is returned here, not obj, so the callback receives the
                // response's list rather than a single ChargesBean.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int flag) {
                return 1018;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                // The incoming flag is replaced by 1019 and passed with the message to the base
                // getFailedWhat, whose result becomes the failure code.
                return super.getFailedWhat(1019, msg);
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new EstimatedCostReq();
        setRequest(req);
    }
}
