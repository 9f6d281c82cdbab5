/*
 * Drives the mailed-copy order screens against the backend session. Each test logs in its own
 * account and submits an order through ApplyAddTask. It then builds the list, detail, order and
 * payment activities, each from the intent the screen before it started. The order helper blocks
 * until the backend's applies table holds a row for the patient. Tests read that same ObjectNode
 * to check applyStatus, and also write to it to force a status. Loading is asynchronous, so tests
 * wait on Session.await rather than reading views at once.
 */
package mmine.ui.activity.mailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Session;
import mmine.MMineTests;
import mmine.R;
import mmine.net.mailing.ApplyAddTask;
import mmine.net.req.mailing.ApplyAddReq;
import mmine.net.res.mailing.MyapplyListRes;
import modulebase.net.res.pat.UserPat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Track and cancel copy orders; pay the mailing fee. */
@RunWith(RobolectricTestRunner.class)
public class MyApplyListActivityTest {

    /** A copy order sent home, as CopyApplyActivity submits it. */
    private ObjectNode order(UserPat user) {
        // The request carries a home-delivery order; copyPurpose and copyContent hold JSON array
        // text, not Java lists.
        ApplyAddReq req = new ApplyAddReq();
        req.appointmentType = "SEND";
        req.commpatId = user.patRecord.id;
        req.commpatName = user.patName;
        req.commpatIdcard = MMineTests.IDCARD;
        req.commpatIdcardAUrl = "a.jpg";
        req.commpatIdcardBUrl = "b.jpg";
        req.copyPurpose = "[\"转院\"]";
        req.copyContent = "[\"出院记录\",\"检查报告\"]";
        req.consigneeName = "张三";
        req.consigneeMobile = "13900000000";
        req.consigneeAddress = "人民路1号";
        // The task has a null callback, so success is learned only by polling the backend table
        // below.
        ApplyAddTask task = new ApplyAddTask(null);
        task.submit(req);
        // The send is asynchronous, so the stored row is awaited rather than read straight after
        // this call.
        task.request();
        Session.await(() -> find(user) != null);
        // find runs again because await only takes a condition and returns nothing.
        return find(user);
    }

    /**
     * Scans the applies table for the first row whose patId equals the user's id, and returns null
     * when none matches so the await above keeps polling. With several orders for one user, the
     * row returned depends on the table's iteration order.
     */
    private ObjectNode find(UserPat user) {
        for (ObjectNode apply : Session.backend().state().table("mmine.applies").values()) {
            if (user.id.equals(apply.path("patId").asText())) {
                return apply;
            }
        }
        return null;
    }

    @Test
    public void orderIsListedOpenedAndCancelled() {
        UserPat user = MMineTests.login("13900000801");
        ObjectNode apply = order(user);
        // The list screen gets the patient record id as the arg0 extra.
        MyApplyListActivity list = Robolectric.buildActivity(MyApplyListActivity.class,
                new Intent().putExtra("arg0", user.patRecord.id)).setup().get();
        ListView lv = list.findViewById(R.id.rlMyApplication);
        // The list loads asynchronously, so the wait is for an adapter with at least one row.
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 1);

        // Clicking row 0 starts the detail screen; the captured intent is then replayed into a
        // freshly built ApplyDetailsActivity.
        lv.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        ApplyDetailsActivity details = Robolectric.buildActivity(ApplyDetailsActivity.class, open).setup().get();
        TextView state = details.findViewById(R.id.tvState);
        assertEquals("待支付", state.getText().toString());
        assertEquals("人民路1号", ((TextView) details.findViewById(R.id.tvAddress)).getText().toString());

        // The cancel button raises a confirmation. Calling onDialogBack(0, 2) directly answers it
        // as confirmed. After that the state text turns to the cancelled label and the backend row
        // reads CANCEL.
        details.findViewById(R.id.order_cancel_apply_tv).performClick();
        details.onDialogBack(0, 2);
        Session.await(() -> "已取消".equals(state.getText().toString()));
        assertEquals("CANCEL", apply.path("applyStatus").asText());
    }

    @Test
    public void mailingFeeWaitsForThePaidAnswer() throws Exception {
        UserPat user = MMineTests.login("13900000901");
        ObjectNode apply = order(user);
        MyApplyListActivity list = Robolectric.buildActivity(MyApplyListActivity.class,
                new Intent().putExtra("arg0", user.patRecord.id)).setup().get();
        ListView lv = list.findViewById(R.id.rlMyApplication);
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 1);

        // getView builds a fresh view for row 0, and the test clicks that row's pay button, not
        // the row itself.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.order_type_pay_tv).performClick();
        Intent orderIntent = shadowOf(list).getNextStartedActivity();
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, orderIntent).setup().get();
        // The order screen and the pay screen both show the mailing fee as ￥22.00.
        assertEquals("￥22.00", ((TextView) order.findViewById(R.id.tvTotalFee)).getText().toString());
        order.findViewById(R.id.tvPayment).performClick();
        Intent payIntent = shadowOf(order).getNextStartedActivity();
        // The pay screen receives the apply id as arg0.
        assertEquals(apply.path("id").asText(), payIntent.getStringExtra("arg0"));

        PayMailActivity pay = Robolectric.buildActivity(PayMailActivity.class, payIntent).setup().get();
        // In this environment the Alipay payment fails with a toast saying the order is unpaid.
        // The screen must stay open and the row must stay WAITPAY.
        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥22.00", ((TextView) pay.findViewById(res.R.id.pat_num_tv)).getText().toString());
        assertEquals("WAITPAY", apply.path("applyStatus").asText());
        assertFalse(pay.isFinishing());

        // paid: the open list comes forward (not a new one without its patient) and reloads
        apply.put("applyStatus", "PAID");
        // With the row already set to PAID, Session.paid() signals completion, and the pay screen
        // then starts MyApplyListActivity.
        Session.paid();
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyApplyListActivity.class.getName(), back.getComponent().getClassName());
        // Both screens must be declared singleTask, so starting them brings forward the instance
        // that still holds its patient extra.
        for (Class<?> screen : new Class<?>[]{MyApplyListActivity.class, ApplyDetailsActivity.class}) {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                    pay.getPackageManager().getActivityInfo(new ComponentName(pay, screen), 0).launchMode);
        }
        // Row 0 is read back as MyapplyListRes to see the reload pick up the new status.
        Session.await(() -> "PAID".equals(((MyapplyListRes) lv.getAdapter().getItem(0)).getApplyStatus()));
    }

    @Test
    public void cancelledOrderCannotBePaid() {
        UserPat user = MMineTests.login("13900000902");
        ObjectNode apply = order(user);
        // The status is set straight in the backend row, without the cancel flow, before the pay
        // screen loads.
        apply.put("applyStatus", "CANCEL");

        // Opening PayMailActivity on a cancelled apply is expected to end in the toast '该申请无需支付'.
        Robolectric.buildActivity(PayMailActivity.class, new Intent().putExtra("arg0", apply.path("id").asText())).setup();
        Session.await(() -> "该申请无需支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
