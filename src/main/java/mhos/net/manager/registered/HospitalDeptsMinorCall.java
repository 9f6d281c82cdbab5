/*
 * Fetches the sub-department list under one department of a hospital. initRequest creates and
 * registers the request, setDeptcodeParams sets the hospital and department codes, request posts
 * it through RegisteredApi.fetchHospitalDeptsMinor and returns the list, and getHosId reads the
 * hospital id back from the same request.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HospitalDeptsMinorReq;
import mhos.net.res.registered.DeptsMinorRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，首页获取医院科室表
 */
public class HospitalDeptsMinorCall extends BaseRetrofitRequest {
    private HospitalDeptsMinorReq req;

    public HospitalDeptsMinorCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 获取请求中的医院id
     */
    public String getHosId(){
        // Returns whatever setDeptcodeParams last stored; throws NullPointerException if
        // initRequest has not run.
        return  req.hosId;
    }

    /**
     * The hospital id stored here is what getHosId later returns.
     */
    public void setDeptcodeParams(String orgid,String deptcode) {
        req.deptcode = deptcode;
        req.hosId=orgid;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchHospitalDeptsMinor(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<DeptsMinorRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DeptsMinorRes>> response) {
                // Returns the sub-department list from the response.
                return response.body().list;
            }

        });
    }

    @Override
    protected void initRequest() {
        req = new HospitalDeptsMinorReq();
        setRequest(req);
    }
}
