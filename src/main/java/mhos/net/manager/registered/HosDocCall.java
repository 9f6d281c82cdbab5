/*
 * Fetches the doctors a hospital has on the self-built platform for appointment booking.
 * initRequest creates and registers the request, setBookParams fills the platform hospital and
 * doctor codes, and request posts through RegisteredApi.fetchHosDocs. The result is the response
 * list, reported to the callback under fixed success and failure codes.
 */
package mhos.net.manager.registered;

import com.base.net.callback.NetCallback;

import mhos.net.req.registered.HosDocToNetworkReq;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.doc.DocRes;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Desc: 预约挂号，获取医院医生
 */
public class HosDocCall extends BaseRetrofitRequest {
    private HosDocToNetworkReq req;

    public HosDocCall(NetCallback callback) {
        super(callback);
    }

    /**
     * 设置自建平台医院医生参数
     *
     * @param bookHosId       自建平台医院代码
     * @param bookDocId       自建平台医生代码
     */
    public void setBookParams(String bookHosId, String bookDocId) {
        // Writes into the object from initRequest and throws NullPointerException if that has not
        // run.
        req.bookHosId = bookHosId;
        req.bookDocId = bookDocId;

    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(RegisteredApi.class).fetchHosDocs(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<DocRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<DocRes>> response) {
                // Returns the list of doctor records from the response.
                return response.body().list;
            }

            @Override
            public int getSuccessWhat(int statusCode) {
                // Always reports success as 1, ignoring the real status code.
                return super.getSuccessWhat(1);
            }

            @Override
            public int getFailedWhat(int errTag, String errMsg) {
                // Always reports failure as 2, but keeps the server's message.
                return super.getFailedWhat(2,errMsg);
            }
        });
    }

    @Override
    protected void initRequest() {
        req = new HosDocToNetworkReq();
        setRequest(req);
    }
}
