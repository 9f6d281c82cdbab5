/*
 * Drives the registration-order screens against the backend session by logging in, booking a
 * doctor's number through HosTests, then opening the order list or the take list and the order
 * details screen. Each step waits with Session.await, because the screens fill their views only
 * after the backend answers. Cancelling taps the cancel view and then the right-hand button of the
 * latest dialog, after which the order shows the cancelled state. The take path follows each
 * started intent from the take list through payment to the details screen. The second test relies
 * on a cancel returning the number so that the same number is handed out again.
 */
package mhos.ui.activity.order;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.registered.GhBespeakList;
import mhos.ui.activity.pay.HosPayRegistrationActivity;
import mhos.ui.activity.registered.HosRegisterTakeActivity;
import mhos.ui.model.RecordInfo;
import mhos.ui.model.SimpleInfo;
import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.PayEvent;

/** My registrations, cancelling one, taking a booked number; a cancel frees the number. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredOrderActivityTest {

    /**
     * Reads the current text of a view by id, cast to TextView, so the id must name a text view on
     * that screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first row of the list whose state reads so. */
    private static int row(ListView lv, String state) {
        // Starts at row 0 and builds each row view through the adapter until its state text
        // matches. There is no bound check, so the caller must know that such a row exists.
        int i = 0;
        while (!state.equals(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.order_state_tv)).getText().toString())) {
            i++;
        }
        return i;
    }

    /**
     * Opens the details screen for a booked order, with its name and code as the two args. It
     * cancels the order through the confirm dialog and returns the screen once the screen shows
     * the cancelled state, so the caller can read the screen's other fields.
     */
    private static RegisteredOrderDetailsActivity cancel(SimpleInfo booked) {
        RegisteredOrderDetailsActivity details = start(RegisteredOrderDetailsActivity.class,
                args(RegisteredOrderDetailsActivity.class, booked.name, booked.code));
        // Waiting for the booked state makes sure the order has loaded before cancel is tapped.
        Session.await(() -> "已预约".equals(text(details, R.id.order_state_tv)));
        details.findViewById(R.id.order_type_cancel_tv).performClick();
        // Cancel asks for confirmation in a dialog, and its right-hand hint button confirms.
        ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_right_tv).performClick();
        Session.await(() -> "已退号".equals(text(details, R.id.order_state_tv)));
        return details;
    }

    @Test
    public void viewAndCancelARegistration() {
        HosTests.login();
        HosTests.bookWithDoctor("1", "101", "11");
        RegisteredOrderActivity orders = start(RegisteredOrderActivity.class, new Intent());
        ListView lv = orders.findViewById(R.id.lv);
        // Waits for the orders to load, since row() indexes the adapter from position 0.
        Session.await(() -> lv.getAdapter().getCount() > 0);
        int row = row(lv, "已预约");
        // The item object is kept so that the last step can watch the list's own data change after
        // the cancel, without reopening the list.
        GhBespeakList order = (GhBespeakList) lv.getAdapter().getItem(row);
        // The message line joins the department and the doctor's name with spaces.
        assertEquals("心血管内科    张明", ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.order_msg_tv)).getText().toString());
        clickItem(lv, row);

        // next(orders) gives the intent that the row click started, and starting it by hand moves
        // the test to the details screen.
        RegisteredOrderDetailsActivity details = start(RegisteredOrderDetailsActivity.class, next(orders));
        Session.await(() -> "已预约".equals(text(details, R.id.order_state_tv)));
        assertEquals("市第一人民医院", text(details, R.id.order_hos_tv));
        // The visit code image has a drawable set once the order has loaded.
        assertNotNull(((android.widget.ImageView) details.findViewById(R.id.order_vode_iv)).getDrawable());
        details.findViewById(R.id.order_type_cancel_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_right_tv).performClick();
        Session.await(() -> "已退号".equals(text(details, R.id.order_state_tv)));

        // the list is told of the cancel
        Session.await(() -> "-1".equals(order.orderState));
    }

    @Test
    public void aCancelledNumberCanBeBookedAgain() {
        HosTests.login();
        // Books, cancels, and keeps the number text that the cancelled order's details screen
        // shows, to compare it with the next booking.
        String number = text(cancel(HosTests.bookWithDoctor("1", "101", "11")), R.id.order_time_tv);

        // Books the same hospital, doctor and schedule again after the cancel.
        SimpleInfo again = HosTests.bookWithDoctor("1", "101", "11");
        RegisteredOrderDetailsActivity details = start(RegisteredOrderDetailsActivity.class,
                args(RegisteredOrderDetailsActivity.class, again.name, again.code));
        Session.await(() -> "已预约".equals(text(details, R.id.order_state_tv)));
        // The same number text means that the number freed by the cancel was booked again.
        assertEquals(number, text(details, R.id.order_time_tv));
    }

    @Test
    public void takeABookedNumber() {
        HosTests.login();
        // 王芳's first schedule is today's
        HosTests.bookWithDoctor("2", "201", "21");
        RegisteredOrderTakeActivity take = start(RegisteredOrderTakeActivity.class, new Intent());
        ListView lv = take.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() > 0);
        // The take list is searched for an order in the waiting-for-visit state. That row's take
        // button, not a row click, starts payment.
        int row = row(lv, "待就诊");
        // The order id is kept to check that the details screen opened at the end belongs to this
        // same order.
        String orderId = ((GhBespeakList) lv.getAdapter().getItem(row)).orderid;
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.order_type_take_tv).performClick();

        Intent pay = next(take);
        assertEquals(HosPayRegistrationActivity.class.getName(), pay.getComponent().getClassName());
        // The fee arrives in the idCard field of the RecordInfo bean, as the text "10.00".
        RecordInfo fee = (RecordInfo) pay.getSerializableExtra("bean");
        assertEquals("10.00", fee.idCard);
        assertNotNull(fee.number);

        // paid (as only a test may say): the taken number's page opens the order's details
        HosPayRegistrationActivity paying = start(HosPayRegistrationActivity.class, pay);
        // A PayEvent aimed at MBasePayActivity is posted on the default EventBus to report a
        // successful payment to the paying screen, which then starts the taken-number page.
        PayEvent paid = new PayEvent();
        paid.setTargets(MBasePayActivity.class);
        EventBus.getDefault().post(paid);
        HosRegisterTakeActivity taken = start(HosRegisterTakeActivity.class, next(paying));
        taken.findViewById(R.id.button_tv).performClick();
        Intent open = next(taken);
        // The intent for the details screen carries the order id as arg1.
        assertEquals(orderId, open.getStringExtra("arg1"));
        RegisteredOrderDetailsActivity details = start(RegisteredOrderDetailsActivity.class, open);
        Session.await(() -> "市妇幼保健院".equals(text(details, R.id.order_hos_tv)));
    }
}
