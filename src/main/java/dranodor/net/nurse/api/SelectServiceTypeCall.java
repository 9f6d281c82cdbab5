package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.SelectServiceTypeReq;
import dranodor.net.res.nurse.NurseServiceTypeRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BasePageRetrofitRequest;
import com.library.network.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Extends the paged base class, yet the response handler reads only the list and sets no page.
 */
public class SelectServiceTypeCall extends BasePageRetrofitRequest {
    private SelectServiceTypeReq req;

    public SelectServiceTypeCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).selectServiceType(getHeaderMap(), req).enqueue(new RetrofitCallback<MBaseResultObject<NurseServiceTypeRes>>(this, req) {
            @Override
            public Object getResultData(Response<MBaseResultObject<NurseServiceTypeRes>> response) {
                // Returns the list field, not obj.
                return response.body().list;
            }

            @Override
            public int getSuccessCode(int flag) {
                return 910;
            }

            @Override
            public int getFailCode(int flag, String msg) {
                // The incoming flag is replaced by 911 before delegating to the base class.
                return super.getFailCode(911, msg);
            }
        });
    }

    @Override
    protected void initReq() {
        req = new SelectServiceTypeReq();
        setBaseReq(req);
    }
}
