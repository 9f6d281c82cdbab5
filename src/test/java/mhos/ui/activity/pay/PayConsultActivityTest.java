/*
 * Checks the consultation pay screen against a consult record written straight into the backend's
 * consults table. payFor opens the screen, taps pay and waits for a toast. The toast either
 * reports the payment outcome or refuses a consult id that is not in the table.
 */
package mhos.ui.activity.pay;

import static mhos.HosTests.args;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import modulebase.net.res.pat.UserPat;

/** Pay a consultation fee; the pay SDK stand-in answers not paid. */
@RunWith(RobolectricTestRunner.class)
public class PayConsultActivityTest {

    private static PayConsultActivity payFor(String consultId) {
        PayConsultActivity pay = start(PayConsultActivity.class, args(PayConsultActivity.class, "1", consultId, "1250", "0"));
        pay.findViewById(R.id.pay_tv).performClick();
        // A toast covers both outcomes, the refused payment and the unknown-consult message, so
        // one wait serves both tests.
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return pay;
    }

    @Test
    public void payAConsultationFee() {
        UserPat user = HosTests.login();
        // a text consult the patient has asked, not paid yet
        ObjectNode consult = JsonNodeFactory.instance.objectNode();
        // The record is keyed by its id, and patId ties it to the logged-in user's id, so a lookup
        // by "c-" plus that id finds it.
        consult.put("id", "c-" + user.id);
        consult.put("patId", user.id);
        consult.put("payFee", 1250);
        Session.backend().state().table("consults").put("c-" + user.id, consult);

        PayConsultActivity pay = payFor("c-" + user.id);
        // The fee 1250 is shown divided by 100, since 1250 / 100 = 12.5, which is displayed as
        // ¥12.5.
        assertEquals("¥12.5", ((TextView) pay.findViewById(R.id.pat_num_tv)).getText().toString());
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anUnknownConsultIsRefused() {
        HosTests.login();
        // No consult with this id exists in the table, so the pay request is refused with a toast.
        payFor("no-such-consult");
        assertEquals("咨询不存在", ShadowToast.getTextOfLatestToast());
    }
}
