package modulebase.ui.view.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import modulebase.net.config.NetConfig;
import modulebase.utils.other.DataCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerificationCodeViewTest {
    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> countDown = new ArrayList<>();

    @Before
    public void startCaptchaService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(read(exchange.getRequestBody()));
                byte[] answer = ("{\"code\":\"" + NetConfig.SUCCESS_CODE + "\",\"obj\":{\"cid\":\"cid-" + requests.size() + "\"}}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        System.setProperty("networkhos.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopCaptchaService() {
        server.stop(0);
        System.clearProperty("networkhos.baseUrl");
    }

    @Test
    public void requestsTheCaptchaOfTheCallersTypeKeepsTheCidAndCountsDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final VerificationCodeView view = new VerificationCodeView(activity);
        view.setOnRequestCode(new VerificationCodeView.OnRequestCodeListener() {
            @Override
            public void onRequestCode(VerificationCodeView v) {
                v.requestCode("13800000000", 3);
            }

            @Override
            public void onRequestCodeError(int code) {
            }

            @Override
            public void onCodeVerified(boolean isSucceed, Object obj) {
            }
        });
        view.setOnCountDownListener(new VerificationCodeView.OnCountDownListener() {
            @Override
            public void onCountDownStart() {
                countDown.add("start");
            }

            @Override
            public void onCountDownTick(String seconds) {
                countDown.add(seconds);
            }

            @Override
            public void onCountDownEnd() {
                countDown.add("end");
            }
        });

        view.performClick();
        waitFor(1);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).contains("\"smarthos.captcha.pat.login\""));
        assertTrue(requests.get(0), requests.get(0).contains("\"13800000000\""));
        assertEquals("cid-1", view.getCodeCid());
        assertEquals("cid-1", DataCache.get(DataCache.CAPTCHA_KEY));
        assertEquals("[start]", countDown.toString());

        // counting down: a tap sends nothing
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, requests.size());
        assertEquals("59", countDown.get(1));
        assertEquals("59s", view.getText().toString());

        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("end", countDown.get(countDown.size() - 1));

        view.performClick();
        waitFor(2);
        assertEquals("cid-2", view.getCodeCid());
    }

    private void waitFor(int count) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && !(requests.size() >= count && countDown.size() > 0
                && ("cid-" + count).equals(DataCache.get(DataCache.CAPTCHA_KEY)))) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
