/*
 * Builds a same-day registration order by hand, confirms it, and follows the pay screen first
 * through a refused payment and then through a successful one. The refusal shows a toast and
 * leaves the pay screen open with no activity started. After Session.paid, the intent from the pay
 * screen leads through the take page to the order's details, and the order's department name
 * appears there.
 */
package mhos.ui.activity.pay;

import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.common.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;
import mhos.ui.activity.order.RegisteredOrderDetailsActivity;
import mhos.ui.activity.registered.HosRegisterConfirmActivity;
import mhos.ui.activity.registered.HosRegisterTakeActivity;
import mhos.ui.model.RegisterOrderData;

/** Pay the fee of a same-day registration; the pay SDK stand-in answers not paid, a test pays. */
@RunWith(RobolectricTestRunner.class)
public class HosPayRegistrationActivityTest {

    @Test
    public void payingWaitsForThePaidAnswer() {
        HosTests.login();
        RegisterOrderData order = new RegisterOrderData();
        order.hosId = "1";
        order.hosName = "市第一人民医院";
        order.deptName = "心血管内科";
        // The schedule is parsed from JSON into WsScheme. Its regfee of "5.00" is what the pay
        // screen later shows as ¥5.0.
        order.scheme = JsonUtils.fromJson("{\"schid\":\"1101\",\"schdate\":\"20240102\",\"ampm\":\"1\",\"regfee\":\"5.00\"}", WsScheme.class);
        order.resNum = new WsResNum();
        order.resNum.numid = "1101";
        order.registerType = 1;
        HosRegisterConfirmActivity confirm = start(HosRegisterConfirmActivity.class, new Intent().putExtra("bean", order));
        confirm.findViewById(R.id.registration_confirm_tv).performClick();

        // Confirming starts the pay screen, and next() reads the intent that the confirm screen
        // started.
        HosPayRegistrationActivity pay = start(HosPayRegistrationActivity.class, next(confirm));
        assertEquals("¥5.0", ((TextView) pay.findViewById(R.id.pat_num_tv)).getText().toString());
        pay.findViewById(R.id.pay_tv).performClick();
        // The payment answer comes back asynchronously, so the test waits for any toast before
        // checking its text.
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // No activity was started, so a refused payment does not go on to the success page.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // paid: the success page opens the same-day order's details
        Session.paid();
        HosRegisterTakeActivity take = start(HosRegisterTakeActivity.class, next(pay));
        take.findViewById(R.id.button_tv).performClick();
        RegisteredOrderDetailsActivity details = start(RegisteredOrderDetailsActivity.class, next(take));
        TextView dept = details.findViewById(R.id.order_dept_tv);
        // contentEquals compares the CharSequence as it stands, without first turning it into a
        // String.
        Session.await(() -> "心血管内科".contentEquals(dept.getText()));
    }
}
