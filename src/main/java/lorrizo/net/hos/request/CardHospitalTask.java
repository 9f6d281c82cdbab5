/*
 * Requests the hospital list through CardApi.queryHospitals and passes the response's list field
 * to the callback. Success is reported as 2223 and failure as 2224, whatever code is passed in.
 */
package lorrizo.net.hos.request;

import modulebase.net.res.MBaseResultObject;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;

import com.base.net.callback.NetCallback;

import lorrizo.net.req.hos.CardHospitalReq;
import lorrizo.net.res.hos.HospitalRes;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CardHospitalTask extends BaseRetrofitRequest {
    private CardHospitalReq request;

    public CardHospitalTask(NetCallback netCall) {
        super(netCall);
    }

    @Override
    protected void initRequest() {
        request = new CardHospitalReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String requestCode) {
        // Unlike the card tasks, this callback is built without requestCode, so the value given to
        // this method is not passed on.
        retrofit.create(CardApi.class).queryHospitals(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<HospitalRes>>(this, request) {
            @Override
            public int getSuccessWhat(int code) {
                code = super.getSuccessWhat(2223);
                return code;
            }

            @Override
            public int getFailedWhat(int code, String errors) {
                code = super.getFailedWhat(2224, errors);
                return code;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<HospitalRes>> response) {
                // Hands over the body's list field rather than the whole MBaseResultObject
                // wrapper.
                return response.body().list;
            }
        });
    }
}
