/*
 * Queries doctor schedules for a hospital, either for one department or for every department.
 * setDocQuery fills the DeptDocReq built by initRequest and picks the service from whether deptId
 * is empty. request posts it through RegistrationApi.queryDocsByDept and passes the response's
 * list to the callback.
 */
package mroom.net.detail;

import android.text.TextUtils;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mhos.net.req.registered.DeptDocReq;
import mroom.net.res.registered.YyghYyysVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 body DeptDocReq Date deptId(决定请求哪家科室)
 */
public class DeptDocTask extends BaseRetrofitRequest {
    private DeptDocReq req;//挂号

    public DeptDocTask(NetCallback callback) {
        super(callback);
    }

    public void setDocQuery(String hosId,String deptId,String date) {
        // An empty or null date is sent as null. Otherwise every dash is removed, so a value
        // shaped like yyyy-MM-dd is sent as yyyyMMdd.
        if(TextUtils.isEmpty(date)){
            req.date=null;
        }else{
            date = date.replaceAll("-", "");
            req.date=date;
        }
        req.hosId=hosId;
        // An empty deptId sends deptId as null and switches to the all-doctors service. A
        // non-empty one uses the per-department service.
        if(TextUtils.isEmpty(deptId)) {
            req.deptId = null;
            req.service="smarthos.yygh.ApiDoctorService.allDocPblist";
        } else{
            req.deptId = deptId;
            req.service="smarthos.yygh.ApiDoctorService.pblist";
        }
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<YyghYyysVo>> payResCall = s.queryDocsByDept(getHeaders(), req);

        RetrofitCallback<MBaseResultObject<YyghYyysVo>> rc = new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this,req) {

            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Reads list, while DeptWorkTask and DocWorkTask read obj from the same YyghYyysVo
                // wrapper.
                return response.body().list;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new DeptDocReq();
        setRequest(req);
    }
}
