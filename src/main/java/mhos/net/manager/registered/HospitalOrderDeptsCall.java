/*
 * Fetches the departments that accept bookings at one hospital. initRequest creates and registers
 * the request, setHosId chooses the hospital, and request posts it through
 * RegisteredApi.fetchOrderDepts, returning the response list under fixed success and failure
 * codes.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HospitalOrderDeptsReq;
import mhos.net.res.registered.DeptRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，首页获取医院科室表
 */
public class HospitalOrderDeptsCall extends BaseRetrofitRequest {
    private HospitalOrderDeptsReq req;

    public HospitalOrderDeptsCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchOrderDepts(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<DeptRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DeptRes>> response) {
                // Returns the list of departments from the response.
                return response.body().list;
            }
            @Override
            public int getSuccessWhat(int statusCode) {
                // Always reports success as 303, ignoring the real status.
                return super.getSuccessWhat(303);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                // Always reports failure as 309 while passing the server's message through.
                return super.getFailedWhat(309,errMsg);
            }


        });
    }

    @Override
    protected void initRequest() {
        req = new HospitalOrderDeptsReq();
        setRequest(req);
    }


    /**
     * Must run after initRequest, since it writes into req.
     */
    public void setHosId(String hosId) {
        req.hosId = hosId;
    }
}
