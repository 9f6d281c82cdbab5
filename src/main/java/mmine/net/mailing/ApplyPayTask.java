/*
 * Requests payment for an application through MedicalRecordApi.applyPay. initRequest creates the
 * ApplyPayReq and fixes its service name once. pay only sets the id and registers the request, so
 * repeated pay calls reuse the same object with the same service. Success is reported as 100 and
 * failure as 101, and the body's obj field, typed as String, is the result.
 */
package mmine.net.mailing;

import com.base.net.callback.NetCallback;

import mmine.net.req.mailing.ApplyPayReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplyPayTask extends BaseRetrofitRequest {

    private ApplyPayReq request;

    public ApplyPayTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new ApplyPayReq();
        request.service = "smarthos.medical.record.send.apply.pay";
    }

    /**
     * This must follow initRequest, the only place request is created. Otherwise the id write
     * fails on null.
     */
    public void pay(String id) {
        request.id = id;
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        retrofit.create(MedicalRecordApi.class).applyPay(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, request, number) {
                             @Override
                             public int getSuccessWhat(int state) {
                                 return super.getSuccessWhat(100);
                             }

                             @Override
                             public int getFailedWhat(int state, String message) {
                                 return super.getFailedWhat(101, message);
                             }

                             @Override
                             public Object getResult(Response<MBaseResultObject<String>> response) {
                                 return response.body().obj;
                             }
                         }
                );
    }
}
