/*
 * Covers changing the bound phone. From the account screen, the old number is confirmed with an
 * SMS code; the new number is then typed and confirmed the same way. Afterwards the logged-in user
 * and the backend accounts hold the new number. confirm() serves both steps because both screens
 * extend MABasePhoneBindingActivity and use the same code view and next button ids.
 */
package maccount.ui.activity.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import maccount.Accounts;
import maccount.R;
import maccount.ui.activity.account.MAccountAccountActivity;
import maccount.ui.view.errorlayout.AccountEditLayout;

@RunWith(RobolectricTestRunner.class)
public class MAccountPhoneBindingOldActivityTest {

    /**
     * The AccountEditLayout's input is the first child of its first child, a LinearLayout.
     */
    private static void type(AccountEditLayout layout, String text) {
        ((EditText) ((LinearLayout) layout.getChildAt(0)).getChildAt(0)).setText(text);
    }

    /** Asks a code in this step, types it, and goes on. */
    private static void confirm(MABasePhoneBindingActivity step, String mobile) {
        AccountEditLayout codeView = (AccountEditLayout) step.findViewById(R.id.register_code_view);
        codeView.getVerificationCodeView().performClick();
        // The code is read from backend state only after codeCid is set, once the code request has
        // answered.
        Session.await(() -> codeView.getVerificationCodeView().getCodeCid() != null);
        type(codeView, Accounts.code(mobile));
        step.findViewById(R.id.register_next_tv).performClick();
        Session.await(step::isFinishing);
    }

    @Test
    public void changesTheBoundPhone() {
        // The account for the old number is logged in first, since the first step asks for a code
        // sent to that number.
        Session.login("13844440001", "x");
        MAccountAccountActivity account = Robolectric.buildActivity(MAccountAccountActivity.class).setup().get();
        account.findViewById(R.id.account_phone_tv).performClick();
        MAccountPhoneBindingOldActivity old = Robolectric.buildActivity(MAccountPhoneBindingOldActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        confirm(old, "13844440001");

        Intent next = shadowOf(old).getNextStartedActivity();
        MAccountPhoneBindingNewActivity bindNew = Robolectric.buildActivity(MAccountPhoneBindingNewActivity.class, next).setup().get();
        type((AccountEditLayout) bindNew.findViewById(R.id.register_phone_view), "13844440002");
        confirm(bindNew, "13844440002");

        assertEquals("13844440002", Accounts.app().getUserPat().getPatMobile());
        // The backend's accounts map is keyed by mobile, so the rebound account appears under the
        // new number.
        assertTrue(Session.backend().state().accounts.containsKey("13844440002"));
    }
}
