/*
 * Reads one system setting: setTelephoneKey sets SysCommentReq.key to "HOS_TEL_NUM", request posts
 * it through ConsultApi.getSysComment, and the callback returns the body's obj string.
 */
package brirolin.net.consult;

import com.base.net.callback.NetCallback;

import brirolin.net.req.SysCommentReq;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SysCommentTask extends BaseRetrofitRequest {

    private SysCommentReq req;

    public SysCommentTask(NetCallback netCallback) {
        super(netCallback);
    }

    @Override
    protected void initRequest() {
        // Each call makes a new SysCommentReq, so setTelephoneKey must follow the last initRequest
        // or the key is lost.
        req = new SysCommentReq();
        setRequest(req);
    }

    public void setTelephoneKey() {
        req.key = "HOS_TEL_NUM";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        ConsultApi consultApi = retrofit.create(ConsultApi.class);
        Call<MBaseResultObject<String>> call = consultApi.getSysComment(getHeaders(), req);
        call.enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, req) {
            // The fixed values 6200 and 6301 go to the base methods in place of the incoming flag.
            @Override
            public int getSuccessWhat(int flag) {
                return super.getSuccessWhat(6200);
            }

            @Override
            public int getFailedWhat(int flag, String errorMsg) {
                return super.getFailedWhat(6301, errorMsg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }
        });
    }
}
