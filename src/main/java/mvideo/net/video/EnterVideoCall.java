/*
 * Sends a ConsultVideoReq through VideoApi and reports the outcome through the callback.
 * setConsultId writes into the object made by initRequest, so it needs initRequest to have run
 * first. The key given to startRequest reaches the RetrofitCallback as its tag, and the answer's
 * obj is passed on as the result.
 */
package mvideo.net.video;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.res.MBaseResultObject;
import mvideo.net.req.video.ConsultVideoReq;
import mvideo.net.res.video.VideoInfo;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Enters a consult's video room: OnBack(54564, VideoInfo, null, key) with the room to launch, or
 * OnBack(69777, null, msg, key).
 */
public class EnterVideoCall extends BaseRetrofitRequest {
    private ConsultVideoReq bean;

    public EnterVideoCall(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        bean = new ConsultVideoReq();
        setRequest(bean);
    }

    public void setConsultId(String consultId) {
        bean.consultId = consultId;
    }

    /** The key comes back as OnBack's last argument. */
    public void startRequest(String key) {
        request(key);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        retrofit.create(VideoApi.class).enterVideo(getHeaders(), bean).enqueue(
                new RetrofitCallback<MBaseResultObject<VideoInfo>>(this, bean, tag) {
                    @Override
                    public int getSuccessWhat(int what) {
                        // Fixed codes, whatever what or code the callback received.
                        return 54564;
                    }

                    @Override
                    public int getFailedWhat(int what, String code) {
                        return 69777;
                    }

                    @Override
                    public Object getResult(Response<MBaseResultObject<VideoInfo>> response) {
                        // Only the inner obj, a VideoInfo, is passed on; the result envelope is
                        // dropped.
                        return response.body().obj;
                    }
                });
    }
}
