/*
 * Fetches the block list for one hospital. initRequest creates a new HospitalBlockReq each time
 * and registers it, setBookHosId fills in the hospital id, and request posts the body through
 * HospitalApi and returns the reply's list. Because initRequest replaces the body, setBookHosId
 * must be called after it and again after any later re-initialisation.
 */
package dranodor.net.hospital.api;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.hos.HospitalBlockReq;
import dranodor.net.res.hos.HospitalBlockRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述:获取医院板块信息
 */
public class HospitalBlockTask extends BaseRetrofitRequest {

    private HospitalBlockReq req;

    public HospitalBlockTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        req = new HospitalBlockReq();
        setRequest(req);
    }

    @Override
    protected void request(Retrofit retrofit, String code) {
        HospitalApi hospitalApi = retrofit.create(HospitalApi.class);
        Call<MBaseResultObject<HospitalBlockRes>> call = hospitalApi.fetchBlocks(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<HospitalBlockRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<HospitalBlockRes>> response) {
                MBaseResultObject<HospitalBlockRes> result = response.body();
                return result.list;
            }

            @Override
            public int getSuccessWhat(int code) {
                // The incoming code is ignored: success always reports 1 and failure 2, both
                // passed through the base class mapping.
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int code, String str) {
                return super.getFailedWhat(2, str);
            }
        });
    }

    public void setBookHosId(String id) {
        req.bookHosId = id;
    }
}
