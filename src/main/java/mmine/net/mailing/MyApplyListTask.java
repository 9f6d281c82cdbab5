/*
 * Lists the applications for one commpatId via MedicalRecordApi.myApplyList. initRequest makes an
 * empty MyapplyListReq, and queryList sets commpatId and registers it.
 */
package mmine.net.mailing;

import com.base.net.callback.NetCallback;

import mmine.net.req.mailing.MyapplyListReq;
import mmine.net.res.mailing.MyapplyListRes;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MyApplyListTask extends BaseRetrofitRequest {

    MyapplyListReq request;

    public MyApplyListTask(NetCallback onNetEventListener) {
        super(onNetEventListener);
    }

    @Override
    protected void initRequest() {
        request = new MyapplyListReq();
    }

    public void queryList(String commpatId) {
        request.commpatId = commpatId;
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String number) {
        // No success or failure code is overridden here, so the callback uses whatever the base
        // RetrofitCallback gives for the state. Only the list field of the body is passed on.
        retrofit.create(MedicalRecordApi.class).myApplyList(getHeaders(), request)
                .enqueue(new RetrofitCallback<MBaseResultObject<MyapplyListRes>>(this, request, number) {
                             @Override
                             public Object getResult(Response<MBaseResultObject<MyapplyListRes>> response) {
                                 return response.body().list;
                             }
                         }
                );
    }

}
