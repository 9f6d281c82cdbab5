package maccount;

import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import maccount.ui.activity.account.MAccountLoginActivity;
import maccount.ui.login.page.LoginPwdPage;
import modulebase.net.config.NetConfig;
import modulebase.ui.activity.AppContext;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.utils.other.EncryptUtils;

/**
 * Test helper: stand-in accounts, the codes it sent, typing and waiting as the account screens need.
 */
public final class Accounts {

    private Accounts() {
    }

    public static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** A stand-in account for this phone with this password (as typed); nobody logged in. */
    public static void account(String mobile, String password) {
        Session.login(mobile, EncryptUtils.encrypt(password));
        app().clearUser();
        NetConfig.setToken(null);
    }

    /** The code the stand-in sent the phone last. */
    public static String code(String mobile) {
        return Session.backend().state().lastCaptcha(mobile).code;
    }

    /** Types into a CodeEditLayout (its input is its second child). */
    public static void typeCode(CodeEditLayout layout, String code) {
        ((EditText) layout.getChildAt(1)).setText(code);
    }

    /** Waits for this toast. */
    public static void awaitToast(String text) {
        Session.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen with phone and password; answers the screen once it answered. */
    public static MAccountLoginActivity login(String mobile, String password) {
        ShadowToast.reset();
        MAccountLoginActivity activity = Robolectric.buildActivity(MAccountLoginActivity.class).setup().get();
        MBasePageAdapter pages = (MBasePageAdapter) ((android.support.v4.view.ViewPager)
                activity.findViewById(maccount.R.id.page)).getAdapter();
        LoginPwdPage page = (LoginPwdPage) pages.pagers.get(0);
        ((EditText) page.getView().findViewById(maccount.R.id.login_phone_et)).setText(mobile);
        ((EditText) page.getView().findViewById(maccount.R.id.login_pwd_et)).setText(password);
        ((TextView) activity.findViewById(maccount.R.id.login_tv)).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }
}
