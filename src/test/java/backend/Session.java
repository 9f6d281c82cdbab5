package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import modulebase.net.config.NetConfig;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;

/**
 * Test helper: the backend stand-in started for the tests, and a patient logged in as the login
 * screen leaves one (an account in the stand-in, its token in NetConfig, the user in AppContext).
 */
public final class Session {

    private Session() {
    }

    public static BackendServer backend() {
        return BackendServer.startForTests();
    }

    /** An account for this phone (made if new) with the given password, logged in. */
    public static UserPat login(String mobile, String password) {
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
        String token = "token-" + state.newId();
        state.tokens.put(token, mobile);
        NetConfig.setToken(token);
        UserPat user = BackendServer.JSON.convertValue(account, UserPat.class);
        user.patMobile = mobile;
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
}
