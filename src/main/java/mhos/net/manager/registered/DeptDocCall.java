/*
 * Fetches a department's schedule with doctor attendance for appointment booking, either for any
 * date or for one given day. After initRequest registers the request, one of the two setters fills
 * it and request posts it through RegisteredApi.fetchDeptDocs, returning the response list.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.DeptDocReq;
import mhos.net.res.registered.YyghYyysVo;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，获取科室排班表，包含出勤信息
 */
public class DeptDocCall extends BaseRetrofitRequest {
    private DeptDocReq req;

    public DeptDocCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 获取科室排班表参数
     *
     * @param orgCode 医院代码
     * @param deptId  科id
     */
    public void setDeptDocParams(String orgCode, String deptId) {
        // Sets date to null so that reusing this object after setDeptDocParamsWithDate sends no
        // leftover date.
        req.hosId = orgCode;
        req.deptId = deptId;
        req.date = null;
    }

    public void setDeptDocParamsWithDate(String orgCode, String deptId,String date) {
        // Strips every hyphen, so a "yyyy-MM-dd" value becomes "yyyyMMdd"; a null date throws
        // NullPointerException here, before any field changes.
        String result=date.replaceAll("-","");
        req.hosId = orgCode;
        req.deptId = deptId;
        req.date = result;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchDeptDocs(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Returns the list field even though the same result type is read through obj in
                // DeptWorkCall.
                return response.body().list;
            }


        });
    }

    @Override
    protected void initRequest() {
        req = new DeptDocReq();
        setRequest(req);
    }
}
