/*
 * Fetches the details of one hospital as a single object. initRequest creates a new
 * HospitalDetailsReq on each call, setBookHosId then fills in the hospital id, and request posts
 * it through HospitalApi. Unlike the block task, it passes the request code into the callback, and
 * the result is the reply's obj field, not its list.
 */
package dranodor.net.hospital.api;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalDetailsReq;
import dranodor.net.res.hos.HosDetailsRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:医院信息任务
 */
public class HospitalDetailsTask extends BaseRetrofitRequest {

    private HospitalDetailsReq req;

    public HospitalDetailsTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        req = new HospitalDetailsReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<HosDetailsRes>> call = hospitalApi.fetchDetails(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<HosDetailsRes>>(this, req, code) {
            @Override
            public Object getResult(Response<MBaseResultObject<HosDetailsRes>> response) {
                MBaseResultObject<HosDetailsRes> result = response.body();
                return result.obj;
            }

            @Override
            public int getSuccessWhat(int code) {
                // Whatever the server code is, 2223 goes to the base mapping on success and 2224
                // on failure, so receivers see the same pair for every outcome of this task.
                return super.getSuccessWhat(2223);
            }

            @Override
            public int getFailedWhat(int code, String str) {
                return super.getFailedWhat(2224, str);
            }
        });
    }

    public void setBookHosId(String id) {
        req.bookHosId = id;
    }
}
