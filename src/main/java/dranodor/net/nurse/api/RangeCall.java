package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.RangeReq;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.library.network.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends a location and gets back a String result.
 */
public class RangeCall extends BaseRetrofitRequest {
    private RangeReq req;

    public RangeCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Coordinates are passed as strings, longitude first; swapping the arguments silently sends
     * them in reverse.
     */
    public void setLocation(String longitude,String latitude) {
        req.longitude=longitude;
        req.latitude=latitude;
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).range(getHeaderMap(), req).enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req) {
            @Override
            public Object getResultData(Response<MBaseResultObject<String>> response) {
                // The result is the msg field, not obj.
                return response.body().msg;
            }

            @Override
            public int getSuccessCode(int flag) {
                return 908;
            }

            @Override
            public int getFailCode(int flag, String msg) {
                // The incoming flag is replaced by 909 before delegating to the base class.
                return super.getFailCode(909, msg);
            }
        });
    }

    @Override
    protected void initReq() {
        req = new RangeReq();
        setBaseReq(req);
    }
}
