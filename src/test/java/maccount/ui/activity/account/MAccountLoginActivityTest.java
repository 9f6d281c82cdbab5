/*
 * Exercises the login screen through the Accounts helper. Each test uses its own phone number.
 * account() creates the backend account for it and then clears any logged-in user and token. The
 * paths covered are password login, a wrong password, an unknown phone, an SMS-code login on the
 * second page, and restoring the user in a freshly attached AppContext.
 */
package maccount.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Session;
import maccount.Accounts;
import maccount.R;
import maccount.ui.login.page.LoginCodePage;
import modulebase.net.config.NetConfig;
import modulebase.ui.activity.AppContext;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;
import modulebase.utils.other.DataCache;

@RunWith(RobolectricTestRunner.class)
public class MAccountLoginActivityTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        Accounts.account("13811110001", "abcd1234");

        MAccountLoginActivity activity = Accounts.login("13811110001", "abcd1234");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("13811110001", Accounts.app().getUserPat().getPatMobile());
        // After a successful login, nothing may remain in DataCache under KEY_PASSWORD.
        assertNull(DataCache.get(DataCache.KEY_PASSWORD));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Accounts.account("13811110002", "abcd1234");

        MAccountLoginActivity activity = Accounts.login("13811110002", "abcd9999");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open and no user is set. The toast text is the one the backend answered
        // with.
        assertTrue(!activity.isFinishing() && !Accounts.app().isLogin());
    }

    @Test
    public void unknownPhoneOffersToRegister() {
        // No account() call here, so the phone is unknown and the outcome checked is the dialog
        // rather than a toast.
        Accounts.login("13811110003", "abcd1234");

        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该手机号没有注册", ((TextView) dialog.findViewById(res.R.id.hint_msg_tv)).getText().toString());
    }

    @Test
    public void logsInWithAnSmsCode() {
        Accounts.account("13811110004", "abcd1234");
        MAccountLoginActivity activity = Robolectric.buildActivity(MAccountLoginActivity.class).setup().get();
        // login_code_tv switches to the code page, which sits at index 1 of the adapter's pagers.
        activity.findViewById(R.id.login_code_tv).performClick();
        LoginCodePage page = (LoginCodePage) ((MBasePageAdapter) ((ViewPager) activity.findViewById(R.id.page))
                .getAdapter()).pagers.get(1);
        ((EditText) page.getView().findViewById(R.id.login_phone_et)).setText("13811110004");
        VerificationCodeView codeVc = (VerificationCodeView) page.getView().findViewById(R.id.login_code_vc);
        codeVc.performClick();
        // The code is read from backend state only after codeCid is set, once the code request has
        // answered.
        Session.await(() -> codeVc.getCodeCid() != null);

        // typeCode writes into the layout's second child, which is its input.
        Accounts.typeCode((CodeEditLayout) page.getView().findViewById(R.id.code_ll), Accounts.code("13811110004"));
        activity.findViewById(R.id.login_tv).performClick();

        Session.await(activity::isFinishing);
        assertEquals("13811110004", Accounts.app().getUserPat().getPatMobile());
    }

    @Test
    public void theLoggedInUserSurvivesARestart() {
        Accounts.account("13811110005", "abcd1234");
        Accounts.login("13811110005", "abcd1234");
        String token = NetConfig.getToken();
        // Clearing the in-memory token means the equality check below proves that the new
        // AppContext restored the token from storage.
        NetConfig.setToken(null);

        AppContext restarted = new AppContext();
        // attachBaseContext is called by reflection on a fresh AppContext over the running app's
        // base context, as a process start would do. The user and token must then come from what
        // the first login stored.
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, Accounts.app().getBaseContext()));

        assertEquals("13811110005", restarted.getUserPat().getPatMobile());
        assertEquals(token, NetConfig.getToken());
    }
}
