/*
 * Loads the department list for one hospital. setHosId fills the HospitalOrderDeptsReq built by
 * initRequest, and request posts it through RegistrationApi.queryOrderDepts. The response's list
 * goes to the callback, reported under fixed codes.
 */
package mroom.net.detail;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mhos.net.req.registered.HospitalOrderDeptsReq;
import mhos.net.res.registered.DeptRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取医院科室信息
 */
public class OrderDeptsTask extends BaseRetrofitRequest {
    private HospitalOrderDeptsReq req;

    public OrderDeptsTask(NetCallback callback) {
        super(callback);
    }

    /**
     * The only parameter this request takes, and req must already exist from initRequest.
     */
    public void setHosId(String hosId) {
        req.hosId = hosId;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        RegistrationApi s = retrofit.create(RegistrationApi.class);
        Call<MBaseResultObject<DeptRes>> payResCall = s.queryOrderDepts(getHeaders(), req);
        // Fixed codes 303 and 309 replace the incoming what; tag is not forwarded.
        RetrofitCallback<MBaseResultObject<DeptRes>> rc = new RetrofitCallback<MBaseResultObject<DeptRes>>(this, req) {
            @Override
            public int getSuccessWhat(int what) {
                // The incoming what is ignored, so listeners must check for 303 and 309 rather
                // than their own request code.
                return super.getSuccessWhat(303);
            }

            @Override
            public int getFailedWhat(int what, String codeMsg) {
                return super.getFailedWhat(309, codeMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<DeptRes>> response) {
                // Reads the list of DeptRes entries from the wrapper.
                return response.body().list;
            }

        };
        payResCall.enqueue(rc);
    }

    @Override
    protected void initRequest() {
        req = new HospitalOrderDeptsReq();
        setRequest(req);
    }
}
