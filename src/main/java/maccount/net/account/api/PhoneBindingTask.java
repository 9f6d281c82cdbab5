/*
 * Rebinds the patient's mobile number using captcha pairs for the old and the new number.
 * fillBinding copies both cid/captcha pairs and the mobile number into the request that
 * initRequest created. request() posts it and passes the tag on to the callback, which reports
 * fixed success and failure codes.
 */
package maccount.net.account.api;

import maccount.net.req.account.PhoneBindingReq;

import modulebase.net.res.MBaseResult;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.manager.BaseRetrofitRequest;

import com.base.net.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PhoneBindingTask extends BaseRetrofitRequest {

    public PhoneBindingTask(NetCallback callback) {
        super(callback);
    }

    private PhoneBindingReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new PhoneBindingReq();
        }
        setRequest(request);
    }

    //手机号绑定信息
    public void fillBinding(String oldCid, String oldCaptcha, String newCid, String newCaptcha, String patMobile) {
        // The old pair goes into cid/captcha and the new pair into newCid/newCaptcha. Passing the
        // arguments in the wrong order sends each pair under the wrong fields.
        request.cid = oldCid;
        request.captcha = oldCaptcha;
        request.newCid = newCid;
        request.newCaptcha = newCaptcha;
        request.patMobile = patMobile;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResult> call = iRequestPost.bindPhone(getHeaders(), request);

        call.enqueue(new RetrofitCallback<MBaseResult>(this, call, request, tag) {
            @Override
            public Object getResult(Response<MBaseResult> response) {
                return super.getResult(response);
            }

            @Override
            public int getSuccessWhat(int nowCode) {
                // Returns 30101 on every success and 30112 on every failure (below), regardless of
                // nowCode or nowErrorCode.
                return 30101;
            }

            @Override
            public int getFailedWhat(int nowCode, String nowErrorCode) {
                return 30112;
            }
        });
    }


}
