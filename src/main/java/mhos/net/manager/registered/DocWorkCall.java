/*
 * Fetches one doctor's attendance at one hospital for the booking flow. initRequest creates and
 * registers the request; setDocWorkParams or setYsTypeParams fills the doctor and hospital ids;
 * request posts it through RegisteredApi.fetchDocWork and returns the single object from the
 * response.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.DocWorkReq;
import mhos.net.res.registered.YyghYyysVo;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，获取某个医院某个医生某天的出勤情况
 */
public class DocWorkCall extends BaseRetrofitRequest {
    private DocWorkReq req;

    public DocWorkCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 设置医生排班表params
     *
     * @param doctorCode 医生代码
     * @param orgCode    分院代码
     */
    public void setDocWorkParams(String doctorCode, String orgCode) {
        // Creates a request if none exists yet, so this setter can run before initRequest; a later
        // initRequest replaces req with a fresh object and discards these values.
        if (req == null) {
            req = new DocWorkReq();
        }
        req.docId = doctorCode;
        req.hosId = orgCode;

    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchDocWork(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<YyghYyysVo>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<YyghYyysVo>> response) {
                // Casts obj to YyghYyysVo, giving the caller one object rather than a list.
                return (YyghYyysVo) response.body().obj;
            }


        });
    }

    @Override
    protected void initRequest() {
        req = new DocWorkReq();
        setRequest(req);
    }

    /**
     * Unlike setDocWorkParams, it does not create req when missing, and it additionally sets
     * ysType to "1"; once set, ysType stays on a reused request.
     */
    public void setYsTypeParams(String doctorCode, String orgCode) {
        req.docId = doctorCode;
        req.hosId = orgCode;
        req.ysType = "1";
    }
}
