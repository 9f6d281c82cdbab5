/*
 * Runs the request classes over real HTTP against a local server on a free port. The server's
 * address goes into the networkhos.baseUrl system property. The handler records each request body
 * and replies with the answer text, or drops the connection when answer is null. Tests then pump
 * the main looper until NetCallback.OnBack has fired the expected number of times. They check the
 * code, parsed object, message and tag it received. PagedTask builds its request in initRequest
 * and sends it in request(Retrofit, String). It passes the response's page block to setPage, and
 * the paging asserts read that state.
 */
package modulebase.net.manager;

import android.app.Application;
import android.os.Looper;

import com.base.net.callback.NetCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import modulebase.net.captcha.CaptchaRequest;
import modulebase.net.config.NetConfig;
import modulebase.net.req.MBasePageReq;
import modulebase.net.res.MBaseResultObject;
import modulebase.net.res.code.CaptchaVo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The network layer against a local HTTP server playing the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitRequestTest {

    /**
     * Started on a system-chosen port before each test and stopped after it.
     */
    private HttpServer server;
    /** The answer of the server; null drops the connection. */
    private volatile String answer;
    /**
     * Request bodies in arrival order. The handler runs on a server thread, so it appends under
     * this list's lock.
     */
    private final List<String> bodies = new ArrayList<>();
    /**
     * One entry per OnBack call, holding what, obj, msg and other.
     */
    private final List<Object[]> backs = new ArrayList<>();
    private final NetCallback callback = new NetCallback() {
        @Override
        public void OnBack(int what, Object obj, String msg, String other) {
            // Callbacks must arrive on the main looper; a call on any other thread fails here.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            backs.add(new Object[]{what, obj, msg, other});
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // The trailing slash lets PagedApi's relative "./" path resolve to the server root.
        System.setProperty("networkhos.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so this server's address does not carry over into later tests.
        System.clearProperty("networkhos.baseUrl");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (bodies) {
            bodies.add(body);
        }
        // answer is read once into a local, so the whole exchange uses one value.
        String a = answer;
        if (a == null) {
            // Closing without response headers makes the client see a failed connection, the
            // network-error case.
            exchange.close();
            return;
        }
        // When the body has a pageNum, each PAGE in the answer becomes that number. For example, a
        // body with "pageNum":2 gets a page block whose pageNum is 2.
        Matcher m = Pattern.compile("\"pageNum\":(\\d+)").matcher(body);
        if (m.find()) {
            a = a.replace("PAGE", m.group(1));
        }
        byte[] bytes = a.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The content length is the UTF-8 byte count, not the character count, because answers
        // hold non-ASCII text.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
     * seconds in all. It then requires exactly count callbacks, so an extra one fails too, and
     * returns the last.
     */
    private Object[] awaitBack(int count) throws InterruptedException {
        for (int i = 0; i < 500 && backs.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, backs.size());
        return backs.get(count - 1);
    }

    @Test
    public void successReachesOnBackWithSuccessCodeAndParsedObject() throws Exception {
        // A success answer with an obj body and an unknown extra field that parsing must tolerate.
        answer = "{\"code\":\"" + NetConfig.SUCCESS_CODE + "\",\"obj\":{\"cid\":\"c-42\"},\"extra\":1}";
        CaptchaRequest task = new CaptchaRequest(callback);
        task.sendCaptcha("13800000000", "3");
        task.request("t1");

        Object[] back = awaitBack(1);
        // OnBack receives 600 on success and 601 on failure. On success msg is null and other
        // carries the tag given to request.
        assertEquals(600, back[0]);
        assertEquals("c-42", ((CaptchaVo) back[1]).cid);
        assertNull(back[2]);
        assertEquals("t1", back[3]);
        // The body names the service chosen by sendCaptcha and carries the phone number.
        assertTrue(bodies.get(0).contains("\"service\":\"smarthos.captcha.pat.login\""));
        assertTrue(bodies.get(0).contains("\"mobile\":\"13800000000\""));
    }

    @Test
    public void failingCodeReachesOnBackWithFailureCodeAndServerMessage() throws Exception {
        // A non-success code: obj comes back null and msg is the server's msg text.
        answer = "{\"code\":\"99\",\"msg\":\"手机号码有误\"}";
        CaptchaRequest task = new CaptchaRequest(callback);
        task.sendCaptcha("138", "3");
        task.request();

        Object[] back = awaitBack(1);
        assertEquals(601, back[0]);
        assertNull(back[1]);
        assertEquals("手机号码有误", back[2]);
    }

    @Test
    public void droppedConnectionGivesNetworkErrorText() throws Exception {
        answer = null;
        CaptchaRequest task = new CaptchaRequest(callback);
        task.sendCaptcha("13800000000", "3");
        task.request();

        Object[] back = awaitBack(1);
        assertEquals(601, back[0]);
        assertNull(back[1]);
        // A dropped connection yields 601 with NetConfig.NET_ERROR_MSG as the message.
        assertEquals(NetConfig.NET_ERROR_MSG, back[2]);
    }

    @Test
    public void pagingAsksForNextPageAndStopsAtLast() throws Exception {
        // 3 rows, 2 a page
        answer = "{\"code\":\"" + NetConfig.SUCCESS_CODE + "\",\"list\":[\"a\"],"
                + "\"page\":{\"pageNum\":PAGE,\"pageSize\":2,\"total\":3}}";
        PagedTask task = new PagedTask(callback);

        // The first request asks for page 1. With total 3 and size 2 there are two pages, so a
        // next page exists.
        task.request();
        awaitBack(1);
        assertTrue(bodies.get(0).contains("\"pageNum\":1"));
        assertTrue(task.isFirstPage());
        assertTrue(task.hasNextPage());

        // The second request asks for page 2, the last one, so hasNextPage turns false.
        task.request();
        awaitBack(2);
        assertTrue(bodies.get(1).contains("\"pageNum\":2"));
        assertFalse(task.isFirstPage());
        assertFalse(task.hasNextPage());

        // resetPage sends the following request back to page 1.
        task.resetPage();
        task.request();
        awaitBack(3);
        assertTrue(bodies.get(2).contains("\"pageNum\":1"));
    }

    interface PagedApi {
        /**
         * Posts the page request, with the task's headers, to the base URL itself.
         */
        @POST("./")
        Call<MBaseResultObject<String>> list(@HeaderMap Map<String, String> head, @Body MBasePageReq req);
    }

    /** A paged list task as the modules write them. */
    static class PagedTask extends BaseRetrofitRequest {
        /**
         * Passed to setRequest in initRequest; request(Retrofit, String) sends this same object,
         * and its body carries the pageNum the test checks.
         */
        private MBasePageReq pageReq;

        PagedTask(NetCallback callback) {
            super(callback);
        }

        @Override
        protected void initRequest() {
            pageReq = new MBasePageReq();
            pageReq.service = "test.list";
            setRequest(pageReq);
        }

        @Override
        protected void request(Retrofit retrofit, String tag) {
            // RetrofitCallback is given the task, the request and the tag, and calls getResult on
            // the response.
            retrofit.create(PagedApi.class).list(getHeaders(), pageReq)
                    .enqueue(new RetrofitCallback<MBaseResultObject<String>>(this, pageReq, tag) {
                        @Override
                        public Object getResult(Response<MBaseResultObject<String>> response) {
                            // The page block goes to setPage; isFirstPage and hasNextPage in the
                            // test depend on it.
                            PagedTask.this.setPage(response.body().page);
                            return response.body().list;
                        }
                    });
        }
    }
}
