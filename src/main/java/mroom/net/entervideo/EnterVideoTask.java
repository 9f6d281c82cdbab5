/*
 * Sends the enter-video request through EnterVideoService and reports the outcome to a
 * NetCallback. initRequest must run before setId so that the public request body exists. The
 * anonymous RetrofitCallback maps success and failure to fixed codes and unwraps the VideoInfo
 * from the envelope.
 */
package mroom.net.entervideo;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;

import mroom.net.req.video.EnterVideoReq;
import mroom.net.res.video.VideoInfo;

import retrofit2.Response;
import retrofit2.Retrofit;

public class EnterVideoTask extends BaseRetrofitRequest {

    @Override
    protected void request(Retrofit retrofit, String url) {
        // Headers come from the base class, and the same request body and url are handed to the
        // callback.
        retrofit.create(EnterVideoService.class).enterVideo(getHeaders(), request).enqueue(new RetrofitCallback<MBaseResultObject<VideoInfo>>(this, request, url) {
            @Override
            public int getSuccessWhat(int what) {
                // Returns the same fixed code whatever what comes in.
                return 54564;
            }

            @Override
            public int getFailedWhat(int errorType, String message) {
                return 69777;
            }

            @Override
            public Object getResult(Response<MBaseResultObject<VideoInfo>> response) {
                // Returns the envelope's obj field, so listeners get the VideoInfo itself rather
                // than the wrapper.
                return response.body().obj;
            }
        });
    }

    public EnterVideoReq request;

    public EnterVideoTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // A body already assigned to the public field is kept; only a null field gets a fresh
        // EnterVideoReq.
        if (request == null)
            request = new EnterVideoReq();
        setRequest(request);
    }


    /**
     * Writes into the current body, so request must already be non-null, as initRequest ensures.
     */
    public void setId(String id) {
        request.id = id;
    }
}
