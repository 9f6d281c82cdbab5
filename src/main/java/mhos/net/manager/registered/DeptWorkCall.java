/*
 * Fetches the schedule of one department at one hospital for the booking flow. initRequest creates
 * and registers the request, setDeptWorkParams fills the hospital and department ids, and request
 * posts it through RegisteredApi.fetchDeptWork and returns the single object from the response.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.DeptWorkReq;
import mhos.net.res.registered.YyghYyysVo;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，获取某个科室的排班表
 */
public class DeptWorkCall extends BaseRetrofitRequest {
    private DeptWorkReq req;

    public DeptWorkCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 设置科排班表params
     *
     * @param orgCode 分院代码
     * @param deptId  科代码
     */
    public void setDeptWorkParams(String orgCode, String deptId) {
        // Requires initRequest to have run first, otherwise req is null and this throws.
        req.hosId = orgCode;
        req.deptId = deptId;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchDeptWork(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Reads the single obj field and casts it to YyghYyysVo, so a body carrying
                // something else fails with ClassCastException.
                return (YyghYyysVo) response.body().obj;
            }
        });
    }



    @Override
    protected void initRequest() {
        req = new DeptWorkReq();
        setRequest(req);

    }
}
