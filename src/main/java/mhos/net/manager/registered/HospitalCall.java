/*
 * Fetches the list of hospitals for appointment booking, optionally narrowed by city. initRequest
 * creates and registers the request, setCityId fills it, and request posts it through
 * RegisteredApi.fetchHospitals. The callback receives the response list under fixed success and
 * failure codes.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HospitalReq;
import mhos.net.res.registered.YyghYyxx;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，医院列表
 */
public class HospitalCall extends BaseRetrofitRequest {
    private HospitalReq req;

    public HospitalCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchHospitals(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<YyghYyxx>>(this, req) {

            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyxx>> response) {
                // Returns the response list of hospital records.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Success is always reported as 2223 and failure as 2224, regardless of the actual
                // status.
                return super.getSuccessWhat(2223);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                return super.getFailedWhat(2224, errMsg);
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new HospitalReq();
        setRequest(req);
    }

    /**
     * Must follow initRequest, because it writes into req; if it is never called, cityid keeps
     * whatever value the new request starts with.
     */
    public void setCityId(String cityId) {
        req.cityid = cityId;
    }
}
