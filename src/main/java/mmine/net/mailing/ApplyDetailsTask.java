/*
 * Loads one application by id via MedicalRecordApi.applyDetails. initRequest creates an empty
 * ApplyDetailsReq, and queryDetails sets its id and registers it. queryDetails must follow
 * initRequest because it writes to that object. The callback reports code 107 on success and 108
 * on failure whatever state it gets, and passes the body's obj field on as a single
 * MyapplyListRes.
 */
package mmine.net.mailing;

import com.base.net.callback.NetCallback;

import mmine.net.req.mailing.ApplyDetailsReq;
import mmine.net.res.mailing.MyapplyListRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplyDetailsTask extends BaseRetrofitRequest {

    ApplyDetailsReq request;

    public ApplyDetailsTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new ApplyDetailsReq();
    }

    public void queryDetails(String id) {
        request.id = id;
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        retrofit.create(MedicalRecordApi.class).applyDetails(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<MyapplyListRes>>(this, request, number) {
                             @Override
                             public int getSuccessWhat(int state) {
                                 return super.getSuccessWhat(107);
                             }

                             @Override
                             public int getFailedWhat(int state, String message) {
                                 return super.getFailedWhat(108, message);
                             }

                             @Override
                             public Object getResult(Response<MBaseResultObject<MyapplyListRes>> response) {
                                 return response.body().obj;
                             }
                         }
                );
    }

}
