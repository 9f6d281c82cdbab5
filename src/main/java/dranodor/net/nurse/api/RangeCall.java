/*
 * Sends a longitude and latitude through NurseApi.range. The callback receives the response's msg
 * string rather than obj or list, so the outcome is carried as text.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.RangeReq;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RangeCall extends BaseRetrofitRequest {
    private RangeReq req;

    public RangeCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Both coordinates are Strings and are stored on req exactly as given, with no parsing or
     * range check; initRequest must have created req first.
     */
    public void setLocation(String longitude,String latitude) {
        req.longitude=longitude;
        req.latitude=latitude;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).range(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().msg;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Uses the same 908/909 pair as NetNurseCall, and failure builds its code from 909
                // through the base getFailedWhat.
                return 908;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return super.getFailedWhat(909, msg);
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new RangeReq();
        setRequest(req);
    }
}
