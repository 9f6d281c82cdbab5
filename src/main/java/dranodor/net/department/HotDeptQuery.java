/*
 * Fetches hot departments via DepartmentApi. initRequest creates the request once and then reuses
 * it. setService tags it with the nurse department list service, and the callback reports its own
 * fixed codes and the body's list.
 */
package dranodor.net.department;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.department.HotDeptReq;
import dranodor.net.res.department.HotStdDept;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HotDeptQuery extends BaseRetrofitRequest {
    private HotDeptReq request;

    public HotDeptQuery(NetCallback callback) {
        super(callback);
    }

    /**
     * Takes no argument and always sets the same service. It writes to the request without a null
     * check, so it must follow initRequest.
     */
    public void setService() {
        request.service = "smarthos.nurse.dept.list";
    }


    @Override
     protected void request(Retrofit retrofit, String code) {
         Call<MBaseResultObject<HotStdDept>> call = retrofit.create(DepartmentApi.class).fetchHotDepts(getHeaders(), request);
         RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<HotStdDept>>(this, call, request) {

             @Override
             public int getSuccessWhat(int what) {
                 // Returned for any incoming value; the failure code below is likewise fixed.
                 return 57844;
             }

             @Override
             public int getFailedWhat(int errorCode, String errorStr) {
                 return 98888;
             }

             @Override
             public Object getResult(Response<MBaseResultObject<HotStdDept>> response) {
                 return response.body().list;
             }
         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new HotDeptReq();
        }
        setRequest(request);
    }
}
