/*
 * Fetches schedule data for one department of a hospital. setHosDept copies both ids into the
 * DeptWorkReq that initRequest creates. request posts it through RegistrationApi.queryDeptWork and
 * passes the response's obj to the callback.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.registered.DeptWorkReq;
import mroom.net.res.registered.YyghYyysVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 科室信息
 */
public class DeptWorkTask extends BaseRetrofitRequest {
    private DeptWorkReq req;

    public DeptWorkTask(NetCallback callback) {
        super(callback);
    }

    /**
     * Both ids are copied exactly as given, and req must already exist from initRequest.
     */
    public void setHosDept(String hosId,String deptId) {
        req.hosId=hosId;
        req.deptId=deptId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<YyghYyysVo>> payResCall = s.queryDeptWork(getHeaders(), req);
        RetrofitCallback<MBaseResultObject<YyghYyysVo>> rc = new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this,req) {

            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Reads obj, where DeptDocTask reads list from the same response type.
                return response.body().obj;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new DeptWorkReq();
        setRequest(req);
    }
}
