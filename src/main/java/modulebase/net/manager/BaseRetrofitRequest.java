package modulebase.net.manager;

import android.os.Handler;
import android.os.Looper;

import com.base.net.callback.NetCallback;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import modulebase.common.utils.DigestUtil;
import modulebase.net.config.NetConfig;
import modulebase.net.req.MBasePageReq;
import modulebase.net.req.MBaseReq;
import modulebase.net.res.MBasePage;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Base of every network task. The constructor builds the request bean (initRequest); request()
 * sends it (the request hook enqueues a RetrofitCallback that answers the NetCallback). Paged
 * beans ask for the page after the last one delivered until resetPage() is called.
 */
public abstract class BaseRetrofitRequest {

    /**
     * Placeholder signing key (the real one is not in the project), as in FileUploadRequest.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Retrofit retrofit;
    private static String retrofitUrl;

    final NetCallback netCallback;
    /**
     * The registered request bean.
     */
    protected MBaseReq req;
    /**
     * The tag of the current request.
     */
    protected String tag;
    private MBasePage page;

    public BaseRetrofitRequest(NetCallback netCallback) {
        this.netCallback = netCallback;
        initRequest();
    }

    /**
     * Builds the request bean and registers it with setRequest.
     */
    protected abstract void initRequest();

    /**
     * Creates the call and enqueues a RetrofitCallback.
     */
    protected abstract void request(Retrofit retrofit, String tag);

    protected void setRequest(MBaseReq req) {
        this.req = req;
    }

    public void request() {
        request((String) null);
    }

    public void request(String tag) {
        this.tag = tag;
        if (req instanceof MBasePageReq) {
            ((MBasePageReq) req).setPage(page == null ? 1 : page.pageNum + 1);
        }
        if (req != null) {
            req.random = getRandom();
        }
        request(getRetrofit(), tag);
    }

    /**
     * The sign of the current bean, and the token once logged in.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String spid = req == null ? null : req.spid;
        String random = req == null ? null : req.random;
        headers.put("sign", DigestUtil.digest(DigestUtil.digest(SIGN_KEY) + spid + random));
        String token = NetConfig.getToken();
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    protected String getRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Records the page just delivered (called while parsing a paged answer).
     */
    public void setPage(MBasePage page) {
        this.page = page;
    }

    /**
     * The next request asks for page 1.
     */
    public void resetPage() {
        page = null;
    }

    public boolean isFirstPage() {
        return page == null || page.pageNum <= 1;
    }

    public boolean hasNextPage() {
        return page != null && page.pageNum * page.pageSize < page.total;
    }

    private static synchronized Retrofit getRetrofit() {
        String url = NetConfig.getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .setSerializationInclusion(JsonInclude.Include.NON_NULL);
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(CLIENT)
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
