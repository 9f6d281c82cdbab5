/*
 * Cancels an application via MedicalRecordApi.applyCancel. initRequest creates an empty
 * ApplyCancelReq, and cancelApply fills in commpatId and id and registers it. request then sends
 * it with the base-class headers. Success is reported with code 102 and failure with 103,
 * regardless of the state passed in.
 */
package mmine.net.mailing;

import com.base.net.callback.NetCallback;

import mmine.net.req.mailing.ApplyCancelReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplyCancelTask extends BaseRetrofitRequest {

    ApplyCancelReq request;

    public ApplyCancelTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new ApplyCancelReq();
    }

    /**
     * request is assigned only in initRequest, so that must have run before this call, or the
     * field writes fail on null.
     */
    public void cancelApply(String commpatId, String id) {
        request.commpatId = commpatId;
        request.id = id;
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        retrofit.create(MedicalRecordApi.class).applyCancel(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, request, number) {
                             @Override
                             public int getSuccessWhat(int state) {
                                 return super.getSuccessWhat(102);
                             }

                             @Override
                             public int getFailedWhat(int state, String message) {
                                 return super.getFailedWhat(103, message);
                             }

                             @Override
                             public Object getResult(Response<MBaseResultObject<String>> response) {
                                 // The whole response body is passed on here, not just its obj
                                 // field as in the other mailing tasks.
                                 return response.body();
                             }
                         }
                );
    }
}
