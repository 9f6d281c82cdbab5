/*
 * Posts a NetNurseReq through NurseApi.netNurse and passes the body's obj to the callback. No
 * setter fills the request here, so it is sent exactly as initRequest created it.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.NetNurseReq;
import dranodor.net.res.nurse.NetNurseRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

 public class NetNurseCall extends BaseRetrofitRequest {
    private NetNurseReq req;

    public NetNurseCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).netNurse(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<NetNurseRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<NetNurseRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Reports 908 on success and, through the base getFailedWhat, builds the failure
                // code from 909. RangeCall uses the same pair, so the code alone does not say
                // which of the two finished.
                return 908;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return super.getFailedWhat(909, msg);
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new NetNurseReq();
        setRequest(req);
    }

}
