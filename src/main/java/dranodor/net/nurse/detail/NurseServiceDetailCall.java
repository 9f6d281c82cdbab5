/*
 * Fetches one nurse service's details by id through NurseApi.serveDetails. initRequest replaces
 * the request object each time it runs, so setId must be called after it, and an id set before a
 * later initRequest is lost. request() enqueues with the shared headers and returns the
 * NurseServiceRes held in the body's obj.
 */
package dranodor.net.nurse.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.nurse.api.NurseApi;
import dranodor.net.req.nurse.service.ServeDetailsReq;
import dranodor.net.res.nurse.NurseServiceRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 护士服务详情
 */
public class NurseServiceDetailCall extends BaseRetrofitRequest {

    private ServeDetailsReq serviceDetailsReq;

    public NurseServiceDetailCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        serviceDetailsReq = new ServeDetailsReq();
        setRequest(serviceDetailsReq);
    }

    /**
     * Writes into the request built in initRequest; before that the field is null and this call
     * throws a NullPointerException.
     */
    public void setId(String id) {
        serviceDetailsReq.id = id;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(NurseApi.class).serveDetails(getHeaders(), serviceDetailsReq).enqueue(new RetrofitCallback<MBaseResultObject<NurseServiceRes>>(this, serviceDetailsReq) {
            @Override
            public int getSuccessWhat(int what) {
                // Returns 500 on success and 501 on failure directly, ignoring the codes passed
                // in.
                return 500;
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return 501;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<NurseServiceRes>> response) {
                return response.body().obj;
            }
        });
    }
}
