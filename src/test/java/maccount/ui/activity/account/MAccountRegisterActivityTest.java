/*
 * Walks one account through registration end to end. It goes through the code screen for the phone
 * passed in "arg0", the data screen for name, ID and password, the success screen, and finally a
 * password login with the new account. Each screen is built from the intent the previous one
 * started, so the chain depends on every step starting the next screen.
 */
package maccount.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import com.app.ui.activity.MainActivity;
import maccount.Accounts;
import maccount.R;
import modulebase.net.config.NetConfig;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;
import modulebase.utils.other.DataCache;

@RunWith(RobolectricTestRunner.class)
public class MAccountRegisterActivityTest {

    @Test
    public void registersAnAccountThatCanThenLogIn() throws Exception {
        // No account is set up for this phone; registration itself has to create it.
        Session.backend();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MAccountRegisterActivity.class);
        start.putExtra("arg0", "13822220001");
        MAccountRegisterActivity register = Robolectric.buildActivity(MAccountRegisterActivity.class, start).setup().get();
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        VerificationCodeView codeVc = (VerificationCodeView) register.findViewById(R.id.code_vc);
        codeVc.performClick();
        Session.await(() -> codeVc.getCodeCid() != null);
        Accounts.typeCode((CodeEditLayout) register.findViewById(R.id.code_ll), Accounts.code("13822220001"));
        register.findViewById(R.id.register_in_button).performClick();
        // The code screen finishes after starting the data screen, and that data screen's intent
        // is taken next.
        Session.await(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        MAccountRegisterDataActivity data = Robolectric.buildActivity(MAccountRegisterDataActivity.class, next).setup().get();
        ((EditText) data.findViewById(R.id.username_et)).setText("李四");
        ((EditText) data.findViewById(R.id.id_card_et)).setText("11010519491231002X");
        ((EditText) data.findViewById(R.id.password_et)).setText("abcd1234");
        data.findViewById(R.id.submit_in_button).performClick();
        Session.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent success = shadowOf(data).getNextStartedActivity();
        assertEquals(MAccountSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The stored user carries the typed ID card, and the typed password is not left in
        // DataCache.
        assertEquals("11010519491231002X", Accounts.app().getUserPat().getPatIdcard());
        assertNull(DataCache.get(DataCache.KEY_PASSWORD));
        // 登录 on the success page brings the open main screen forward, not a second one
        MAccountSuccessActivity done = Robolectric.buildActivity(MAccountSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.login_tv).performClick();
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The intent alone does not show how the screen launches, so the declared launchMode is
        // read through the package manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, done.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        // The success screen leaves the user logged in. Clearing the user and the token makes the
        // final login start from a logged-out state.
        Accounts.app().clearUser();
        NetConfig.setToken(null);
        // Logging in with the password typed during registration shows the account was stored with
        // it.
        Accounts.login("13822220001", "abcd1234");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
