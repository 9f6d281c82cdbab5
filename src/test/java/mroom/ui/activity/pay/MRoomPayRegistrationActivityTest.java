package mroom.ui.activity.pay;

import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomWaitActivity;

import static org.robolectric.Shadows.shadowOf;

/** Pay the online registration due today (the pay stand-in answers not paid); a free visit needs no pay. */
@RunWith(RobolectricTestRunner.class)
public class MRoomPayRegistrationActivityTest {

    @Test
    public void payTheOnlineRegistration() {
        MRoomTests.login("13900001841");
        MRoomTests.book("5721", "57211");
        MRoomOrderActivity orders = MRoomTests.orders();
        assertEquals("待支付", text(MRoomTests.row(orders, 0), R.id.order_state_tv));
        MRoomTests.row(orders, 0).findViewById(R.id.order_pay_tv).performClick();

        MRoomPayRegistrationActivity pay = start(MRoomPayRegistrationActivity.class, next(orders));
        assertEquals("¥25.0", text(pay, res.R.id.pat_num_tv));
        pay.findViewById(res.R.id.pay_tv).performClick();
        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // A declined payment must leave the user on this page, so no activity was started.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aFreeVisitTakesItsNumberWithoutPaying() {
        MRoomTests.login("13900001842");
        MRoomTests.book("5712", "57121");
        Intent done = MRoomTests.takeFreeNumber();
        PaySucceedActivity succeed = start(PaySucceedActivity.class, done);
        assertEquals("支付取号成功", text(succeed, R.id.succeed_title_tv));
        succeed.findViewById(R.id.succeed_tv).performClick();
        Intent wait = next(succeed);
        assertEquals(MRoomWaitActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("5701", wait.getStringExtra("arg0"));
        // arg1 carries the doctor id that was passed to book above.
        assertEquals("5712", wait.getStringExtra("arg1"));
    }
}
