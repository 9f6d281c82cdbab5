/*
 * Follows one online order from the order list to its detail page and back. Booking seeds an
 * unpaid order, and the list's first row opens its details. Cancelling goes through a confirm
 * dialog, and the new state must reach both the list that is open and a freshly loaded one. The
 * detail page's past-history entry then opens the history page.
 */
package mroom.ui.activity.order;

import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;

/** My online orders, one's details, cancelling it, a history entry. */
@RunWith(RobolectricTestRunner.class)
public class MRoomOrderActivityTest {

    @Test
    public void viewAndCancelAnOnlineOrder() {
        MRoomTests.login("13900001861");
        MRoomTests.book("5711", "57112");
        MRoomOrderActivity orders = MRoomTests.orders();
        View row = MRoomTests.row(orders, 0);
        assertEquals("全科门诊   赵敏", text(row, R.id.order_dept_tv));
        row.performClick();

        MRoomOrderDetailActivity detail = start(MRoomOrderDetailActivity.class, next(orders));
        assertEquals("待支付", text(detail, R.id.order_state_tv));
        assertEquals("样例诊所", text(detail, R.id.order_hos_tv));
        detail.findViewById(R.id.order_cancel_card).performClick();
        // The confirm button belongs to the shared res module's hint dialog, hence res.R rather
        // than mroom.R.
        ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_right_tv).performClick();
        Session.await(() -> "已取消".equals(text(detail, R.id.order_state_tv)));
        assertEquals(View.GONE, detail.findViewById(R.id.order_cancel_card).getVisibility());

        // the list hears of it and the stand-in freed the number
        Session.await(() -> "已取消".equals(text(MRoomTests.row(orders, 0), R.id.order_state_tv)));
        // A new list loads from the backend again, so this checks that the cancel was stored and
        // not only shown.
        MRoomOrderActivity again = MRoomTests.orders();
        assertEquals("已取消", text(MRoomTests.row(again, 0), R.id.order_state_tv));

        detail.findViewById(R.id.history_past_ll).performClick();
        MRoomOrderHistoryActivity history = start(MRoomOrderHistoryActivity.class, next(detail));
        assertEquals("既往史", text(history, res.R.id.bar_title_tv));
    }
}
