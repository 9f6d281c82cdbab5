/*
 * Fetches the hospital's standard department list. initRequest creates the request once and reuses
 * it after that. The setters then fill in document type, level flags and service name, and request
 * posts it through DepartmentApi and passes on the body's list.
 */
package dranodor.net.department;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mhos.net.req.registered.HospitalDeptReq;
import dranodor.net.res.department.DeptRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalDeptQuery extends BaseRetrofitRequest {
    private HospitalDeptReq request;

    public HospitalDeptQuery(NetCallback callback) {
        super(callback);
    }

    public void setSubDocType(int docType) {
        // Maps 1 to "NURSE" and every other value, for example 0 or 2, to an empty string. The
        // setters do not create the request, so initRequest must have run first.
        request.subDocType = docType == 1 ? "NURSE" : "";
    }

    public void setDeptLevelFlags(int deptLevel, boolean hasDept, boolean hasDoc) {
        request.deptLevel = deptLevel;
        request.hasDept = hasDept;
        request.hasDoc = hasDoc;
    }

    public void setService(boolean choice) {
        //choice 为 true 时请求可选择的标准科室列表
        request.service =  choice ? "smarthos.system.choice.stddept.list" : "smarthos.system.stddept.list";

    }


    @Override
     protected void request(Retrofit retrofit, String code) {
         Call<MBaseResultObject<DeptRes>> call = retrofit.create(DepartmentApi.class).fetchHospitalDepts(getHeaders(), request);
         // No success or failure codes are overridden here, so the callback's own defaults apply.
         RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<DeptRes>>(this, call, request) {

             @Override
             public Object getResult(Response<MBaseResultObject<DeptRes>> response) {
                 return response.body().list;
             }
         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new HospitalDeptReq();
        }
        setRequest(request);
    }
}
