package modulebase.net.config;

/**
 * Addresses, the login token and the result constants of the network layer.
 */
public class NetConfig {

    /**
     * The result code of a successful call (placeholder: the real value is not in the project).
     */
    public static final String SUCCESS_CODE = "0";
    public static final String NET_ERROR_MSG = "网络异常，请检查网络后重试";
    /**
     * Placeholder server address; the system property networkhos.baseUrl overrides it.
     */
    private static final String BASE_URL = "http://api.health.example/";
    private static final String WEB_URL = "http://test-web.example/app_test/#/doc/";

    private static String token;

    /**
     * Read on every call, so the property can be changed at run time.
     */
    public static String getBaseUrl() {
        return System.getProperty("networkhos.baseUrl", BASE_URL);
    }

    public static void setToken(String token) {
        NetConfig.token = token;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Article page prefix; the caller appends the article id.
     */
    public static String getArticleUrl() {
        return WEB_URL + "article/";
    }

    /**
     * Shared knowledge page prefix; the caller appends the knowledge id.
     */
    public static String getShareKnowUrl() {
        return WEB_URL + "know/";
    }
}
