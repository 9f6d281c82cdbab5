/*
 * Loads a paged list of medical documents. request posts the body created by initRequest through
 * MedicalApi.queryMedicalDoc. When the reply arrives, getResult first stores the page information
 * on this request and then returns the list to the callback.
 */
package mhos.net.medical;

import com.base.net.callback.NetCallback;

import mhos.net.req.medical.MedicalsDocReq;
import mhos.net.res.medical.MedicalDoc;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MedicalDocRequest extends BaseRetrofitRequest {
    private MedicalsDocReq request;

    public MedicalDocRequest(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(MedicalApi.class).queryMedicalDoc(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<MedicalDoc>>(this, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<MedicalDoc>> response) {
                MBaseResultObject<MedicalDoc> result = response.body();
                // The outer instance is named explicitly because this code runs inside the
                // anonymous callback. The stored page stays on the request after the callback
                // returns.
                MedicalDocRequest.this.setPage(result.page);
                return result.list;
            }
        });
    }

    @Override
    protected void initRequest() {
        request = new MedicalsDocReq();
        setRequest(request);
    }
}
