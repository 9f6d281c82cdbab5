/*
 * Fetches a hospital's department table for the booking home page. initRequest creates and
 * registers the request, setDeptLevelParams sets fixed filter values, and request posts it through
 * RegisteredApi.fetchHospitalDepts, handing back the response list.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HospitalDeptReq;
import mhos.net.res.registered.DeptRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，首页获取医院科室表
 */
public class HospitalDeptCall extends BaseRetrofitRequest {
    private HospitalDeptReq req;

    public HospitalDeptCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 获取医院科室表参数
     */
    public void setDeptLevelParams() {
        // Fixed values are sent: department level 2, with departments and doctors both included;
        // no hospital id is set here.
        req.deptLevel = 2;
        req.hasDept = true;
        req.hasDoc = true;

    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchHospitalDepts(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<DeptRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DeptRes>> response) {
                // Returns the list of departments; success and failure codes are left to the base
                // callback.
                return response.body().list;
            }


        });
    }

    @Override
    protected void initRequest() {
        req = new HospitalDeptReq();
        setRequest(req);
    }
}
