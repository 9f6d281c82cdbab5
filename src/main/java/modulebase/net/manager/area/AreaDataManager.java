/*
 * Makes sure AreaDb holds the area tree. load checks the database first and only sends AreaTask
 * when it is empty. The task's answer returns to this object's OnBack as 300 or 301. OnBack stores
 * a successful list, turns every code into LOADED or FAILED, and passes only the code, message and
 * tag on to the caller's callback.
 */
package modulebase.net.manager.area;

import android.os.Handler;
import android.os.Looper;

import com.base.net.callback.NetCallback;

import java.util.List;

import lorrizo.net.res.area.ProvinceRes;
import modulebase.db.area.AreaDb;
import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResultObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Makes the area tree available in AreaDb: load() fetches it from the server when the database
 * has none, then answers OnBack(777) (also when it was there already); a failed fetch answers
 * OnBack(778, null, msg). After release() nothing is answered.
 */
public class AreaDataManager implements NetCallback {
    private static final int LOADED = 777;
    private static final int FAILED = 778;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private NetCallback callback;
    private AreaTask task;

    public AreaDataManager(NetCallback callback) {
        this.callback = callback;
    }

    public void load() {
        if (AreaDb.hasAreas()) {
            // Posted rather than called directly, so the caller always hears back later on the
            // main thread, just as it would after a network fetch.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    OnBack(LOADED, null, null, null);
                }
            });
            return;
        }
        // The task is created once and reused, so a repeated load sends the same request bean
        // again.
        if (task == null) {
            task = new AreaTask(this);
        }
        task.request();
    }

    public void release() {
        callback = null;
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        // 300 is RetrofitCallback's success code; obj is then the province list that getResult
        // returned.
        if (what == 300) {
            AreaDb.saveAreas((List<ProvinceRes>) obj);
            what = LOADED;
        } else if (what != LOADED) {
            what = FAILED;
        }
        if (callback != null) {
            // The result object is dropped, since callers read the areas from AreaDb.
            callback.OnBack(what, null, msg, other);
        }
    }

    static class AreaTask extends BaseRetrofitRequest {

        AreaTask(NetCallback callback) {
            super(callback);
        }

        @Override
        protected void initRequest() {
            MBaseReq bean = new MBaseReq();
            bean.service = "smarthos.system.area.list";
            setRequest(bean);
        }

        @Override
        protected void request(Retrofit retrofit, String tag) {
            retrofit.create(AreaApi.class).areaList(getHeaders(), req).enqueue(
                    new RetrofitCallback<MBaseResultObject<ProvinceRes>>(this, req, tag) {
                        @Override
                        public Object getResult(Response<MBaseResultObject<ProvinceRes>> response) {
                            // Only the list in the result object is handed to OnBack.
                            return response.body().list;
                        }
                    });
        }
    }
}
