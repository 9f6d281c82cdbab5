/*
 * Fetches the illnesses that can be asked about for a standard department. initRequest creates the
 * request once and keeps it, and setStdDeptId fills in the department. request sends it through
 * DepartmentApi and returns the body's list, with fixed codes 1300 and 1301.
 */
package dranodor.net.department;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import brirolin.net.req.GetIllnessReq;
import brirolin.net.res.IllnessName;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IllnessNameQuery extends BaseRetrofitRequest {
    private GetIllnessReq request;

    public IllnessNameQuery(NetCallback callback) {
        super(callback);
    }

    /**
     * Writes straight into the request, so it has to be called after initRequest. The value stays
     * for later calls because the request is reused.
     */
    public void setStdDeptId(String stdDeptId) {
        request.stdDeptId = stdDeptId;
    }

     @Override
     protected void request(Retrofit retrofit, String code) {
         Call<MBaseResultObject<IllnessName>> call = retrofit.create(DepartmentApi.class).fetchIllnessNames(getHeaders(), request);
         RetrofitCallback callback = new RetrofitCallback<MBaseResultObject<IllnessName>>(this, call, request) {

             @Override
             public int getSuccessWhat(int what) {
                 return 1300;
             }

             @Override
             public int getFailedWhat(int errorCode, String errorStr) {
                 return 1301;
             }

             @Override
             public Object getResult(Response<MBaseResultObject<IllnessName>> response) {
                 return response.body().list;
             }

         };
        call.enqueue(callback);
    }

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new GetIllnessReq();
        }
        setRequest(request);
    }
}
