/*
 * Submits a video consultation. The caller builds a ConsultAddVideoReq, and submitVideoConsult
 * stamps the service name on it and registers it. request then posts it and returns the
 * DeptsConsultRes held in the wrapper's obj.
 */
package dranodor.net.consult;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import dranodor.net.req.consult.ConsultAddVideoReq;
import dranodor.net.res.consult1.DeptsConsultRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 提交视频咨询
 */

public class ConsultAddVideoLoader extends BaseRetrofitRequest {

    private ConsultAddVideoReq request;

    public ConsultAddVideoLoader(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new ConsultAddVideoReq();
        setRequest(request);
    }

    public  void submitVideoConsult(ConsultAddVideoReq req){
        // The caller's object replaces the one made in initRequest and is modified in place.
        // setRequest is called again so that it also receives the new object. Any field set on the
        // earlier instance is dropped.
        request = req;
        request.service="smarthos.consult.video.issue";
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String token) {
        Call<MBaseResultObject<DeptsConsultRes>> callback = retrofit.create(ConsultApi.class).addVideoConsult(getHeaders(), request);
        callback.enqueue(new RetrofitCallback<MBaseResultObject<DeptsConsultRes>>(this,request,token) {
            @Override
            public int getSuccessWhat(int resultType) {
                // 600 is returned as is, while the failure code 601 goes through the parent's
                // mapping along with the message.
                return 600;
            }

            @Override
            public int getFailedWhat(int resultType, String msg) {
                return super.getFailedWhat(601, msg);
            }

            @Override
            public Object getResult(Response<MBaseResultObject<DeptsConsultRes>> response) {
                // A response with a null body throws here instead of yielding a result.
                return response.body().obj;
            }
        });
    }
}
