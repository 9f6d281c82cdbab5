/*
 * Tests the renewal home screen for a patient from Renewals who holds card A1001. The first test
 * seeds a WAITTAKE and a SHIPPING renewal and expects the home screen to show the shipping one.
 * The second confirms receipt of a shipping renewal through the dialog and checks both the screen
 * and the stored order status.
 */
package evnelia.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.ui.view.EvneLiaBannerRl;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionHomeActivityTest {

    @Test
    public void homeShowsTheBannerAndTheLatestRenewal() {
        Renewals.login("13810001001");
        Renewals.order("WAITTAKE");
        Renewals.order("SHIPPING");
        PrescriptionHomeActivity activity = Robolectric.buildActivity(PrescriptionHomeActivity.class).setup().get();

        Session.await(() -> "配送中".equals(text(activity, R.id.tvState)));
        assertEquals("王建国", text(activity, R.id.tvName));
        EvneLiaBannerRl banner = activity.findViewById(R.id.banner_rl);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void confirmReceiptOfADeliveredRenewal() {
        Renewals.login("13810001002");
        ContinuationsRes order = Renewals.order("SHIPPING");
        PrescriptionHomeActivity activity = Robolectric.buildActivity(PrescriptionHomeActivity.class).setup().get();
        // The confirm button is looked up on every poll, because it is not there until the order
        // has loaded.
        Session.await(() -> activity.findViewById(R.id.cbConfirm) != null);

        activity.findViewById(R.id.cbConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();

        Session.await(() -> "已完成".equals(text(activity, R.id.tvState)));
        // The status is read back through Renewals.status, so the change must have reached the
        // backend, not only the screen.
        assertEquals("COMPLATE", Renewals.status(order.getId()));
    }

    static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for a missing view, so waits on the text keep polling instead of throwing.
        return view == null ? null : view.getText().toString();
    }
}
