/*
 * Loads a doctor's service details by id through NurseApi.service. initRequest keeps an existing
 * request object and only creates one when none exists, so a docId set after the first initRequest
 * survives a second one. request() enqueues with the shared headers and, unlike the calls that
 * unwrap obj, returns the whole ServiceRes body.
 */
package dranodor.net.nurse.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import dranodor.net.nurse.api.NurseApi;
import dranodor.net.req.nurse.service.ServiceReq;
import dranodor.net.res.nurse.ServiceRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 保健护士服务详情
 */
public class DocServiceCall extends BaseRetrofitRequest {

    private ServiceReq serviceReq;

    public DocServiceCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        if (serviceReq == null)
            serviceReq = new ServiceReq();
        setRequest(serviceReq);
    }

    public void setDocId(String docId) {
        serviceReq.docId = docId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(NurseApi.class).service(getHeaders(), serviceReq).enqueue(new RetrofitCallback<ServiceRes>(this, serviceReq) {
            @Override
            public int getSuccessWhat(int what) {
                // The fixed codes 1035 and 1036 are returned directly, bypassing both the base
                // method and the incoming value.
                return 1035;
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return 1036;
            }

            @Override
            public Object getResult(Response<ServiceRes> response) {
                return response.body();
            }
        });
    }
}
