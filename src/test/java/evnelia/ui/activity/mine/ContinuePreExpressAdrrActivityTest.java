/*
 * Tests choosing delivery for a renewal. onOptionAddr is called directly, as if an address had
 * been picked from the list. For a WAITTAKE order this starts the pay screen with the order id and
 * fee, and the payment attempt ends in the toast that Alipay is unavailable. For a SHIPPING order
 * the same call is refused with a toast.
 */
package evnelia.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import lorrizo.net.res.express.ExpressAddrRes;

@RunWith(RobolectricTestRunner.class)
public class ContinuePreExpressAdrrActivityTest {

    private static ContinuePreExpressAdrrActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContinuePreExpressAdrrActivity.class)
                .putExtra("arg0", id);
        // setup() runs the activity up to resumed, so it is ready for onOptionAddr.
        return Robolectric.buildActivity(ContinuePreExpressAdrrActivity.class, intent).setup().get();
    }

    private static ExpressAddrRes address() {
        ExpressAddrRes addr = new ExpressAddrRes();
        addr.name = "王建国";
        addr.mobile = "13900000001";
        addr.areaCode = "330102";
        addr.address = "人民路100号";
        return addr;
    }

    @Test
    public void deliverToAnAddressAndPayTheFee() {
        Renewals.login("13810005001");
        String id = Renewals.order("WAITTAKE").getId();
        ContinuePreExpressAdrrActivity activity = open(id);

        // the user picked an address in the list
        activity.onOptionAddr(address());
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContinuePreExpressPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("arg0"));
        // The fee is passed as "1000" and the pay screen shows "¥10.0", so the amount is in cents:
        // 1000 / 100 = 10.0.
        assertEquals("1000", pay.getStringExtra("arg1"));

        ContinuePreExpressPayActivity payActivity = Robolectric.buildActivity(ContinuePreExpressPayActivity.class, pay)
                .setup().get();
        assertEquals("¥10.0", ((TextView) payActivity.findViewById(R.id.pat_num_tv)).getText().toString());
        payActivity.findViewById(R.id.pay_tv).performClick();
        // The test ends at the toast saying Alipay is unavailable and the order is unpaid.
        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRenewalOnItsWayCannotBeDeliveredAgain() {
        Renewals.login("13810005002");
        // A shipping order is already on its way, so the address step must be refused.
        ContinuePreExpressAdrrActivity activity = open(Renewals.order("SHIPPING").getId());

        activity.onOptionAddr(address());

        Session.await(() -> "当前状态不能申请配送".equals(ShadowToast.getTextOfLatestToast()));
    }
}
