package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import maccount.net.res.user.UserPatDTO;
import modulebase.net.config.NetConfig;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.PayEvent;

/**
 * Test helper: the backend stand-in started for the tests, and a patient logged in as the login
 * screen leaves one (an account in the stand-in, its token in NetConfig, the user its login answer
 * makes in AppContext).
 */
public final class Session {

    private Session() {
    }

    public static BackendServer backend() {
        return BackendServer.startForTests();
    }

    /** The stand-in's account for this phone (made if new) with the given password. */
    public static ObjectNode account(String mobile, String password) {
        State state = backend().state();
        ObjectNode account = state.accounts.computeIfAbsent(mobile, m -> {
            ObjectNode node = BackendServer.JSON.createObjectNode();
            node.put("id", state.newId());
            node.put("patMobile", m);
            node.put("patName", "张三");
            node.put("patGender", "M");
            return node;
        });
        account.put("password", password);
        return account;
    }

    /**
     * The account for this phone (see account) logged in: the user the stand-in's login answer
     * makes, kept as the login screen keeps it.
     */
    public static UserPat login(String mobile, String password) {
        account(mobile, password);
        ObjectNode request = BackendServer.JSON.createObjectNode().put("service", "smarthos.user.pat.login")
                .put("patMobile", mobile).put("patPassword", password);
        JsonNode answer;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend().getBaseUrl()).openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(BackendServer.JSON.writeValueAsBytes(request));
            answer = BackendServer.JSON.readTree(http.getInputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        NetConfig.setToken(answer.path("token").asText());
        UserPatDTO dto = BackendServer.JSON.convertValue(answer.path("obj"), UserPatDTO.class);
        dto.setPatIdCard();
        UserPat user = dto.pat;
        user.patRecord = dto.userCommonPatVo;
        ((AppContext) RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    /** Idles the main looper until the condition holds (the stand-in's answer arrived), at most 20 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the answer did not arrive");
        }
    }

    /** The pay app's answer that the payment went through, as the WeChat callback posts it. */
    public static void paid() {
        PayEvent event = new PayEvent();
        event.type = 0;
        event.setTargets(MBasePayActivity.class);
        EventBus.getDefault().post(event);
    }
}
