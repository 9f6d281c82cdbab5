package modulebase.net.manager;

import android.os.Handler;
import android.os.Looper;

import com.base.net.callback.NetCallback;
import com.netkit.http.core.task.TaskManager;

import java.io.IOException;

import modulebase.net.config.NetConfig;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers a task's NetCallback on the main thread: OnBack(getSuccessWhat(300), getResult(..), null,
 * tag) on success, OnBack(getFailedWhat(301, code), null, msg, tag) on failure. Subclasses map the
 * codes and pick the result. (No non-private fields: names in the subclass bodies are the task's.)
 */
public class RetrofitCallback<T> implements Callback<T> {

    private final BaseRetrofitRequest task;
    private Call<T> call;
    private String callbackTag;

    public RetrofitCallback(BaseRetrofitRequest task, MBaseReq req) {
        this(task, null, req, null);
    }

    public RetrofitCallback(BaseRetrofitRequest task, MBaseReq req, String tag) {
        this(task, null, req, tag);
    }

    public RetrofitCallback(BaseRetrofitRequest task, Call<T> call) {
        this(task, call, null, null);
    }

    public RetrofitCallback(BaseRetrofitRequest task, Call<T> call, MBaseReq req) {
        this(task, call, req, null);
    }

    public RetrofitCallback(BaseRetrofitRequest task, Call<T> call, MBaseReq req, String tag) {
        this.task = task;
        this.call = call;
        this.callbackTag = tag;
    }

    /**
     * The object handed to OnBack on success; the body by default.
     */
    public Object getResult(Response<T> response) {
        return response.body();
    }

    public int getSuccessWhat(int what) {
        return what;
    }

    /**
     * @param code the server's result code, the HTTP status, or null when the call failed
     */
    public int getFailedWhat(int what, String code) {
        return what;
    }

    public void setTag(String tag) {
        this.callbackTag = tag;
    }

    /**
     * Runs the call on a background thread, registered in TaskManager under the tag (or key).
     */
    public void execute(String key) {
        final Call<T> c = call;
        TaskManager.getInstance().submit(callbackTag == null ? key : callbackTag, new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = c.execute();
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onFailure(c, e);
                        }
                    });
                    return;
                }
                final Response<T> r = response;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(c, r);
                    }
                });
            }
        });
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        MBaseResult result = body instanceof MBaseResult ? (MBaseResult) body : null;
        if (!response.isSuccessful() || body == null) {
            back(getFailedWhat(301, String.valueOf(response.code())), null, NetConfig.NET_ERROR_MSG);
            return;
        }
        if (result != null && !result.isSucceed()) {
            back(getFailedWhat(301, result.code), null, result.msg);
            return;
        }
        Object obj;
        try {
            obj = getResult(response);
        } catch (RuntimeException e) {
            back(getFailedWhat(301, result == null ? null : result.code), null,
                    result == null ? null : result.msg);
            return;
        }
        back(getSuccessWhat(300), obj, null);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        back(getFailedWhat(301, null), null, NetConfig.NET_ERROR_MSG);
    }

    private void back(int what, Object obj, String msg) {
        NetCallback callback = task == null ? null : task.netCallback;
        if (callback == null) {
            return;
        }
        callback.OnBack(what, obj, msg, callbackTag);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
