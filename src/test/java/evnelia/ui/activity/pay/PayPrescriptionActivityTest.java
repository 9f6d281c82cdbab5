/*
 * Checks the prescription payment screen, opened with an order id, an amount and a third extra
 * fixed at "0", all under positional keys. One test expects the amount to be shown unchanged, a
 * toast saying Alipay payment is unavailable and the order is unpaid, and the screen to stay open.
 * The other expects a refusal toast for a prescription that is missing or already paid.
 */
package evnelia.ui.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;

@RunWith(RobolectricTestRunner.class)
public class PayPrescriptionActivityTest {

    private static PayPrescriptionActivity open(String ddid, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPrescriptionActivity.class)
                .putExtra("arg0", ddid).putExtra("arg1", amount).putExtra("arg2", "0");
        return Robolectric.buildActivity(PayPrescriptionActivity.class, intent).setup().get();
    }

    @Test
    public void payingARenewedPrescriptionAnswersNotPaid() {
        Renewals.login("13810004001");
        PayPrescriptionActivity activity = open("CF20240301", "51.20");

        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("51.20", ((TextView) activity.findViewById(R.id.pat_num_tv)).getText().toString());
        // A payment that did not go through leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPrescriptionNotWaitingForPaymentIsRefused() {
        Renewals.login("13810004002");
        open("CF20240110", "66.20");

        Session.await(() -> "处方不存在或已支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
