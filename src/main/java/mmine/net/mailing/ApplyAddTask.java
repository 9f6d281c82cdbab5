/*
 * Submits a new application through MedicalRecordApi.applyAdd. The caller builds the ApplyAddReq
 * and passes it to submit, which stores and registers it. initRequest creates nothing, so submit
 * must run before the request is sent, or a null request goes out. Success is reported with code
 * 105 and failure with 106, and the result is the obj field of the response body.
 */
package mmine.net.mailing;

import mmine.net.req.mailing.ApplyAddReq;
import mmine.net.res.mailing.MyapplyListRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

import com.base.net.callback.NetCallback;

public class ApplyAddTask extends BaseRetrofitRequest {

    ApplyAddReq request;

    public ApplyAddTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {

    }

    public void submit(ApplyAddReq request) {
        this.request = request;
        setRequest(this.request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        retrofit.create(MedicalRecordApi.class).applyAdd(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<MyapplyListRes>>(this, request, number) {
                             @Override
                             public int getSuccessWhat(int state) {
                                 return super.getSuccessWhat(105);
                             }

                             @Override
                             public int getFailedWhat(int state, String message) {
                                 return super.getFailedWhat(106, message);
                             }

                             @Override
                             public Object getResult(Response<MBaseResultObject<MyapplyListRes>> response) {
                                 return response.body().obj;
                             }
                         }
                );
    }
}
