/*
 * Retrieves nurse service types through NurseApi.selectServiceType. initRequest creates and
 * registers the SelectServiceTypeReq, and request() posts it unchanged with the base headers. The
 * callback receives the body's list rather than obj.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.SelectServiceTypeReq;
import dranodor.net.res.nurse.NurseServiceTypeRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectServiceTypeCall extends BaseRetrofitRequest {
    private SelectServiceTypeReq req;

    public SelectServiceTypeCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).selectServiceType(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<NurseServiceTypeRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<NurseServiceTypeRes>> response) {
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Success reports 910. Failure hands 911 and the message to the base getFailedWhat
                // instead of the incoming flag.
                return 910;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return super.getFailedWhat(911, msg);
            }
        });
    }

    @Override
    protected void initRequest() {
        // No setter exists for this request, so it is sent exactly as constructed here.
        req = new SelectServiceTypeReq();
        setRequest(req);
    }
}
