/*
 * Fetches a system text chosen by key through HelpApi.getSysComment. initRequest builds and
 * registers the request, and one of the two key setters must run after it. request() enqueues the
 * call with the shared headers and returns the string held in the body's obj.
 */
package dranodor.net.help;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import modulebase.net.req.code.SysCommentReq;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 系统描述信息
 */
public class SysCommentCall extends BaseRetrofitRequest {

    private SysCommentReq sysCommentReq;

    public SysCommentCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        sysCommentReq = new SysCommentReq();
        setRequest(sysCommentReq);
    }

    /**
     * Selects the NURSE_AGREEMENT text; setMaterialFeeKey overwrites the same field, so whichever
     * setter runs last decides the single key sent.
     */
    public void setNurseAgreementKey() {
        sysCommentReq.key = "NURSE_AGREEMENT";
    }

    public void setMaterialFeeKey() {
        sysCommentReq.key = "MATERIAL_FEE";
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(HelpApi.class).getSysComment(getHeaders(), sysCommentReq).enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, sysCommentReq) {
            @Override
            public int getSuccessWhat(int what) {
                // Success goes through the base method with 6200 and failure with 6301, not with
                // the codes passed in.
                return super.getSuccessWhat(6200);
            }

            @Override
            public int getFailedWhat(int what, String message) {
                return super.getFailedWhat(6301, message);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<String>> response) {
                return response.body().obj;
            }
        });
    }
}
