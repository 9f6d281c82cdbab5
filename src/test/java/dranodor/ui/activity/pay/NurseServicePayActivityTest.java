/*
 * payScreen logs in as PATIENT, opens order 7002, checks its service fee of ￥130.00, and starts
 * the pay screen from the pay button's intent with "0" in arg0. Each test then clicks pay and
 * waits for the toast. With the default method the toast says the payment is unavailable, and
 * after the WeChat row is chosen it reports a failure. In both cases the pay screen stays open
 * with the order still unpaid.
 */
package dranodor.ui.activity.pay;

import static dranodor.HosTesting.PATIENT;
import static dranodor.HosTesting.login;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import dranodor.R;
import dranodor.ui.activity.nurse.order.NursingOrderDetailsActivity;

/** Pay a nursing order's service fee; the pay SDK stand-ins (Alipay, WeChat) answer not paid. */
@RunWith(RobolectricTestRunner.class)
public class NurseServicePayActivityTest {

    /** The pay screen of order 7002's service fee, opened from the order. */
    private static NurseServicePayActivity payScreen() {
        login(PATIENT);
        NursingOrderDetailsActivity details = start(NursingOrderDetailsActivity.class, "静脉采血", "7002");
        TextView fee = details.findViewById(R.id.service_fee_count_tv);
        Session.await(() -> fee.getText().length() > 0);
        // The fee is loaded with the order, so the test waits for any text before checking the
        // amount.
        assertEquals("￥130.00", fee.getText().toString());

        // The third order button opens the pay screen for this order's service fee.
        details.findViewById(R.id.order_cb3).performClick();
        NurseServicePayActivity pay = start(NurseServicePayActivity.class, next(details));
        assertEquals("0", pay.getIntent().getStringExtra("arg0"));
        return pay;
    }

    @Test
    public void payingIsNotConfirmed() {
        NurseServicePayActivity pay = payScreen();
        // No method is chosen first, so this pays with the screen's default method, which the
        // toast shows to be Alipay.
        pay.findViewById(R.id.pay_tv).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        // A payment that is not confirmed leaves the screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatAnswersNotPaid() {
        NurseServicePayActivity pay = payScreen();
        // Choosing the WeChat row switches the method, so the same pay click gives the failure
        // toast instead.
        pay.findViewById(R.id.pay_wx_rl).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
