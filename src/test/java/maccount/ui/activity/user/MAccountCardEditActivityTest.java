/*
 * Checks the ID-number edit screen: submit logs in a fresh account, types an ID number and taps
 * confirm, and each test then looks at the outcome. A valid number finishes the screen once the
 * number is saved to the app's user; a number failing the check is refused with a toast and the
 * screen stays open.
 */
package maccount.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import maccount.Accounts;
import maccount.R;

@RunWith(RobolectricTestRunner.class)
public class MAccountCardEditActivityTest {

    private MAccountCardEditActivity submit(String mobile, String idcard) {
        // The password is never checked here, so any value works for these accounts.
        Session.login(mobile, "x");
        MAccountCardEditActivity activity = Robolectric.buildActivity(MAccountCardEditActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.idCard_et)).setText(idcard);
        activity.findViewById(R.id.confirm_tv).performClick();
        return activity;
    }

    @Test
    public void savesTheIdNumber() {
        MAccountCardEditActivity activity = submit("13855550001", "110105194912310038");

        // Finishing is the signal the save has completed; the stored value is read only after it.
        Session.await(activity::isFinishing);
        assertEquals("110105194912310038", Accounts.app().getUserPat().getPatIdcard());
    }

    @Test
    public void aBadIdNumberShowsTheChecksMessage() {
        // Differs from the valid number only in its last digit, so only the check digit makes it
        // invalid.
        MAccountCardEditActivity activity = submit("13855550002", "110105194912310039");

        // No wait is needed, so the refusal and its toast happen within the click itself.
        assertEquals("请填写正确身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
