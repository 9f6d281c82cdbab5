package mhos.net.medical;

import com.net.base.callback.NetCallback;

import mhos.net.req.medical.MedicalsDocReq;
import mhos.net.res.medical.MedicalDoc;

import modulebase.net.request.BaseRetrofitRequest;
import modulebase.net.request.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This is the paged request here: it extends BaseRetrofitRequest rather than BaseRequest.
 */
public class MedicalDocRequest extends BaseRetrofitRequest {
    private MedicalsDocReq request;

    public MedicalDocRequest(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void doRequest(Retrofit retrofit, String url) {
        retrofit.create(MedicalApi.class).queryMedicalDoc(getHeaderMap(), request).enqueue(new RetrofitCallback<MBaseResultObject<MedicalDoc>>(this, request) {
            @Override
            public Object parseResponse(Response<MBaseResultObject<MedicalDoc>> response) {
                MBaseResultObject<MedicalDoc> result = response.body();
                // Parsing also stores the response's page info on the enclosing request. Only the
                // list is returned.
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
