/*
 * Uploads a push device id. getInstance lazily creates one shared instance with a null
 * NetCallback. setDeviceId writes the id into pushIdReq, and request posts it through PushApi. It
 * logs success or failure and then returns the base class's message codes unchanged.
 */
package modulebase.net.push;

import com.base.net.callback.NetCallback;

import modulebase.util.common.LogUtil;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.push.PushIdReq;
import modulebase.net.res.MBaseResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 上传推送id
 */
public class PushIdRequest extends BaseRetrofitRequest {

    /**
     * Created lazily by initRequest and kept afterwards, so a device id set earlier stays in place
     * for later uploads.
     */
    PushIdReq pushIdReq;
    private static PushIdRequest instance;
    public PushIdRequest(NetCallback baseCallback) {
        super(baseCallback);
    }

    /**
     * The first call creates the instance with a null NetCallback, and every later call returns
     * that same object.
     */
    public static PushIdRequest getInstance(){
        if (instance==null){
            instance=new PushIdRequest(null);
        }
        return instance;
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        Call<MBaseResult> call=retrofit.create(PushApi.class).uploadPushId(getHeaders(),pushIdReq);
        call.enqueue(new RetrofitCallback<MBaseResult>(this,call,pushIdReq,tag) {
            @Override
            public Object getResult(Response<MBaseResult> response) {
                // Returns the whole MBaseResult body rather than an inner obj field.
                return response.body();
            }

            @Override
            public int getFailedWhat(int what, String msg) {
                // Only logs, then keeps whatever code the base computes from what and msg.
                LogUtil.log("----------------------", "上传推送id失败");
                return super.getFailedWhat(what, msg);
            }

            @Override
            public int getSuccessWhat(int arg0) {
                LogUtil.log("----------------------", "上传推送id成功");
                return super.getSuccessWhat(arg0);
            }
        });
    }

    @Override
    protected void initRequest() {
        if (pushIdReq==null){
            pushIdReq=new PushIdReq();
        }
        setRequest(pushIdReq);
    }

    /**
     * Needs initRequest to have run first. Returns this request so it can chain, including after
     * getInstance().
     */
    public PushIdRequest setDeviceId(String pushId){
        pushIdReq.deviceId=pushId;
        return this;
    }
}
