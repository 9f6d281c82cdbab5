/*
 * Books a service through NurseApi.reservationService using a request the caller builds in full,
 * then passes the resulting order details obj to the callback. Unlike the other calls, initRequest
 * creates nothing here. setRequest must therefore be called before the request is sent, since
 * request() posts whatever the field holds.
 */
package dranodor.net.nurse.api;

import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.nurse.ReservationServiceReq;
import dranodor.net.res.nurse.NetOrdersDetailsRes;

import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;
import com.base.net.callback.NetCallback;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ReservationServiceCall extends BaseRetrofitRequest {
    private ReservationServiceReq req;

    public ReservationServiceCall(NetCallback callback) {
        super(callback);
    }

    /**
     * Stores the object in the field that request() posts and also registers it with the base
     * class through super.setRequest, so both refer to the same instance.
     */
    public void setRequest(ReservationServiceReq req) {
        this.req=req;
        super.setRequest(this.req);
    }

    @Override
    protected void request(Retrofit retrofit, String url) {
        retrofit.create(NurseApi.class).reservationService(getHeaders(), req).enqueue(new RetrofitCallback<MBaseResultObject<NetOrdersDetailsRes>>(this, req) {
            @Override
            public Object getResult(Response<MBaseResultObject<NetOrdersDetailsRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getSuccessWhat(int flag) {
                // Success reports 1008. Failure passes 1009 and the message to the base
                // getFailedWhat, whose result becomes the code.
                return 1008;
            }

            @Override
            public int getFailedWhat(int flag, String msg) {
                return super.getFailedWhat(1009, msg);
            }
        });
    }

    @Override
    protected void initRequest() {
        // the request is supplied through setRequest
    }
}
