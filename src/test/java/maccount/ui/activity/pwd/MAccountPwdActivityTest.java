/*
 * Drives the password-reset flow in Robolectric: the code screen takes a mobile number and a
 * verification code, then the new-password screen takes the password twice and must start the
 * success screen. setPassword carries one intent through both screens, so each test only prepares
 * how the code screen is entered: from the login screen with the forget_psw argument, or from the
 * account screen's password row. The backend behind Session holds the accounts, so results are
 * checked by logging in again through Accounts and reading the toast.
 */
package maccount.ui.activity.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import maccount.Accounts;
import maccount.R;
import maccount.ui.activity.account.MAccountAccountActivity;
import maccount.ui.activity.account.MAccountSuccessActivity;
import modulebase.net.config.NetConfig;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;

@RunWith(RobolectricTestRunner.class)
public class MAccountPwdActivityTest {

    /** From the code screen opened by this intent to the success screen, setting this password. */
    private void setPassword(Intent intent, String mobile, String password) {
        MAccountPwdActivity pwd = Robolectric.buildActivity(MAccountPwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.login_phone_et)).setText(mobile);
        VerificationCodeView codeVc = (VerificationCodeView) pwd.findViewById(R.id.login_code_vc);
        codeVc.performClick();
        // Waits until the send-code request has answered, seen as a non-null code id, before
        // typing the code that Accounts derives for this number.
        Session.await(() -> codeVc.getCodeCid() != null);
        Accounts.typeCode((CodeEditLayout) pwd.findViewById(R.id.code_ll), Accounts.code(mobile));
        pwd.findViewById(res.R.id.bar_right_tv).performClick();
        // The code screen finishing is the sign the code was accepted; only after that does it
        // have a started intent for the new-password screen.
        Session.await(pwd::isFinishing);

        // The started intent is passed on unchanged, so whatever extras the code screen set reach
        // the new-password screen.
        Intent next = shadowOf(pwd).getNextStartedActivity();
        MAccountPwdNewActivity pwdNew = Robolectric.buildActivity(MAccountPwdNewActivity.class, next).setup().get();
        ((EditText) pwdNew.findViewById(R.id.password_et)).setText(password);
        ((EditText) pwdNew.findViewById(R.id.confirm_password_et)).setText(password);
        pwdNew.findViewById(R.id.submit_in_button).performClick();
        // peek does not consume the intent, so the get in the assertion below still sees it.
        Session.await(() -> shadowOf(pwdNew).peekNextStartedActivity() != null);
        assertEquals(MAccountSuccessActivity.class.getName(),
                shadowOf(pwdNew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetsAForgottenPasswordFromTheLoginScreen() {
        Accounts.account("13833330001", "abcd1234");
        Intent intent = new Intent().setClassName("x", MAccountPwdActivity.class.getName()).putExtra("arg0", "forget_psw");

        setPassword(intent, "13833330001", "newpass99");

        // The reset leaves the app's user set to this number; user and token are then cleared so
        // the login below starts from a logged-out state.
        assertEquals("13833330001", Accounts.app().getUserPat().getPatMobile());
        Accounts.app().clearUser();
        NetConfig.setToken(null);
        Accounts.login("13833330001", "newpass99");
        // The success toast is the proof that the new password was stored.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeStaysOnTheCodeScreen() {
        Accounts.account("13833330003", "abcd1234");
        Intent intent = new Intent().setClassName("x", MAccountPwdActivity.class.getName()).putExtra("arg0", "forget_psw");
        MAccountPwdActivity pwd = Robolectric.buildActivity(MAccountPwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.login_phone_et)).setText("13833330003");
        VerificationCodeView codeVc = (VerificationCodeView) pwd.findViewById(R.id.login_code_vc);
        codeVc.performClick();
        Session.await(() -> codeVc.getCodeCid() != null);
        // Picks whichever of two fixed codes differs from the real one, so the typed code is wrong
        // whatever Accounts.code returns.
        String wrong = "000000".equals(Accounts.code("13833330003")) ? "111111" : "000000";
        Accounts.typeCode((CodeEditLayout) pwd.findViewById(R.id.code_ll), wrong);
        // Clearing earlier toasts makes the wait below end on the toast from this submit and not
        // on an older one.
        ShadowToast.reset();
        pwd.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // Still running and nothing started means the wrong code kept the user on the code screen.
        assertFalse(pwd.isFinishing());
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }

    @Test
    public void changesThePasswordFromTheAccountScreen() {
        // Session.login is given the password in the form EncryptUtils.encrypt produces.
        Session.login("13833330002", modulebase.utils.other.EncryptUtils.encrypt("abcd1234"));
        MAccountAccountActivity account = Robolectric.buildActivity(MAccountAccountActivity.class).setup().get();
        account.findViewById(R.id.account_password_tv).performClick();
        // The intent started by the password row is how this flow enters the code screen.
        Intent intent = shadowOf(account).getNextStartedActivity();

        setPassword(intent, "13833330002", "changed99");

        // The old password must now be refused with the wrong-password toast, which shows the
        // change took effect.
        Accounts.login("13833330002", "abcd1234");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
