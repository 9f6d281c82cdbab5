/*
 * Fetches the available numbers for one schedule entry and half day when booking. initRequest
 * creates and registers the request, setNumberParams and optionally setSfSsPb fill it, and request
 * posts it through RegisteredApi.fetchNumbers. The response list goes to the callback under fixed
 * success and failure codes.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.NumberReq;
import mhos.net.res.registered.WsResNum;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，获取某个号源
 *
 */
public class NumberCall extends BaseRetrofitRequest {
    private NumberReq req;
    public NumberCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 设置医院分院号
     * @param orgCode 分院代码
     * @param schId 排班id
     * @param ampm 上下午
     */
    public void setNumberParams(String orgCode, String schId, String ampm) {
        // Requires initRequest first; all three values overwrite earlier ones on a reused request.
        req.hosid=orgCode;
        req.schid=schId;
        req.ampm=ampm;

    }

    /**
     * 进行网络请求
     */
    @Override
    protected void request(Retrofit retrofit, String url) {
        // The url is passed to the callback as a third argument, along with the request.
        retrofit.create(RegisteredApi.class).fetchNumbers(getHeaders(),req).enqueue(new RetrofitCallback<MBaseResultObject<WsResNum>>(this, req, url) {
            @Override
            public Object getResult(Response<MBaseResultObject<WsResNum>> response) {
                // Returns the list of numbers from the response.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Always reports success as 900 and failure as 901, regardless of the status.
                return super.getSuccessWhat(900);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                return super.getFailedWhat(901,errMsg);
            }
        });
    }

    /**
     * true stores null in sfSsPb and false stores "0"; if never called, the field keeps the value
     * the new request starts with.
     */
    public void setSfSsPb(boolean force) {
        req.sfSsPb = force ? null : "0";
    }

    /**
     * 初始化请求数据
     */
    @Override
    protected void initRequest() {
        req=new NumberReq();
        setRequest(req);
    }
}
