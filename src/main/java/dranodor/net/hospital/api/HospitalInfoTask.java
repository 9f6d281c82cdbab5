/*
 * Fetches hospital registration entries for a city. initRequest creates a new HospitalReq on each
 * call, setCityId stores the city id in the body's cityid field, and request posts it through
 * HospitalApi with the request code passed into the callback. The reply's list field is returned
 * as the result.
 */
package dranodor.net.hospital.api;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalReq;
import mhos.net.res.registered.YyghYyxx;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:获取医院注册信息
 */
public class HospitalInfoTask extends BaseRetrofitRequest {

    private HospitalReq req;

    public HospitalInfoTask(com.base.net.callback.NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        req = new HospitalReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<YyghYyxx>> call = hospitalApi.fetchRegisterInfo(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<YyghYyxx>>(this, req, code) {
            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyxx>> response) {
                MBaseResultObject<YyghYyxx> result = response.body();
                return result.list;
            }

            @Override
            public int getSuccessWhat(int code) {
                // Reports 2223 on success and 2224 on failure whatever code arrives, the same pair
                // HospitalDetailsTask uses.
                return super.getSuccessWhat(2223);
            }

            @Override
            public int getFailedWhat(int code, String str) {
                return super.getFailedWhat(2224, str);
            }
        });
    }

    public void setCityId(String cityId) {
        req.cityid = cityId;
    }
}
