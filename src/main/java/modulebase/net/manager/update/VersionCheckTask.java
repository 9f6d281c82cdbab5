/*
 * Network task that sends one AppVersionReq through UpdateApi and answers through
 * RetrofitCallback. The bean is built once in the constructor through initRequest and reused for
 * every check.
 */
package modulebase.net.manager.update;

import com.base.net.callback.NetCallback;

import modulebase.net.manager.BaseRetrofitRequest;
import modulebase.net.manager.RetrofitCallback;
import modulebase.net.req.update.AppVersionReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.update.AppVersionRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the newest app version (AppVersionRes) with the default codes 300 / 301.
 */
public class VersionCheckTask extends BaseRetrofitRequest {

    /**
     * Typed reference to the same bean registered as req, so getVersion can take it without a
     * cast.
     */
    private AppVersionReq request;

    public VersionCheckTask(NetCallback callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new AppVersionReq();
        setRequest(request);
    }

    @Override
    protected void request(Retrofit retrofit, String tag) {
        Call<MBaseResultObject<AppVersionRes>> call = retrofit.create(UpdateApi.class).getVersion(getHeaders(), request);
        call.enqueue(new RetrofitCallback<MBaseResultObject<AppVersionRes>>(this, call, request) {
            @Override
            public Object getResult(Response<MBaseResultObject<AppVersionRes>> response) {
                // Reached only once the body is non-null and succeeded; only the version object is
                // handed on.
                return response.body().obj;
            }
        });
    }
}
