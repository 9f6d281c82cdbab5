/*
 * Gives a pay screen a pay button that calls payAlipay with a fixed order string. The test clicks
 * it and runs the main looper until a toast appears. It then checks that Alipay is reported
 * unavailable, that payResult stays false, and that back afterwards shows a HintDialog.
 */
package modulebase.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import modulebase.ui.view.dialog.HintDialog;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MBasePayActivityTest {

    /** A pay screen whose pay button pays the order through Alipay. */
    public static class OrderPayActivity extends MBasePayActivity {
        @Override
        protected void optionPay(boolean isAlipay) {
            // The order string is given in key=value pairs joined by &.
            payAlipay("out_trade_no=T1&total_amount=12.00");
        }
    }

    @Test
    public void alipayAnswersNotPaid() {
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class).setup().get();

        activity.findViewById(R.id.pay_tv).performClick();
        // The answer comes back through posts to the main looper, possibly several. The loop runs
        // the looper at most 10 times and stops as soon as a toast exists.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.payResult);
        // no payment is pending any more: back asks whether to leave unpaid
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
