package maccount.net.account.api;

import maccount.net.req.account.PhoneBindingReq;

import modulebase.net.res.MBaseResult;
import modulebase.net.task.MBaseCallback;
import modulebase.net.task.MBaseTask;

import com.netlib.http.callback.NetCallback;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Rebinds the account to a new phone number, which needs two captcha pairs.
 */
public class PhoneBindingTask extends MBaseTask {

    public PhoneBindingTask(NetCallback callback) {
        super(callback);
    }

    private PhoneBindingReq request;

    @Override
    protected void initRequest() {
        if (request == null) {
            request = new PhoneBindingReq();
        }
        setBaseReq(request);
    }

    //手机号绑定信息
    public void fillBinding(String oldCid, String oldCaptcha, String newCid, String newCaptcha, String patMobile) {
        request.cid = oldCid;
        request.captcha = oldCaptcha;
        request.newCid = newCid;
        request.newCaptcha = newCaptcha;
        request.patMobile = patMobile;
    }

    @Override
    protected void sendRequest(Retrofit retrofit, String tag) {
        UserApi iRequestPost = retrofit.create(UserApi.class);
        Call<MBaseResult> call = iRequestPost.bindPhone(getHeaderMap(), request);

        // This is the only account task that passes tag to its callback.
        call.enqueue(new MBaseCallback<MBaseResult>(this, call, request, tag) {
            @Override
            public Object parseResponse(Response<MBaseResult> response) {
                return super.parseResponse(response);
            }

            // Every failure maps to 30101, whatever nowCode is.
            @Override
            public int getFailedCode(int nowCode) {
                return 30101;
            }

            // Every error maps to 30112, whatever the server code is.
            @Override
            public int getErrorCode(int nowCode, String nowErrorCode) {
                return 30112;
            }
        });
    }


}
