/*
 * Opens the queue screen for the logged-in patient's record at hospital "1" and checks the first
 * row's number and front count. Checking the row's switch opens a popup list, and picking an entry
 * sets a reminder that the row's warning view shows. Reopening the screen shows the same reminder,
 * so it is kept on the backend. Unchecking asks for confirmation in a dialog, and after that the
 * warning goes away.
 */
package mhos.ui.activity.queue;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.popup;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.view.switchs.SwitchCheckView;

/** Follow a queue number, be reminded some numbers ahead, cancel the reminder. */
@RunWith(RobolectricTestRunner.class)
public class HosQueuesActivityTest {

    private static ListView queues(IllPatRes pat) {
        Intent intent = args(HosQueuesActivity.class, "1", "市第一人民医院").putExtra("bean", pat);
        ListView lv = start(HosQueuesActivity.class, intent).findViewById(R.id.lv);
        // The queue rows arrive asynchronously, so the caller gets the list only once it has at
        // least one row.
        Session.await(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    private static View row(ListView lv) {
        // Each call builds a fresh view for row 0 from the adapter, so it reflects the adapter's
        // current data rather than a view held from earlier.
        return lv.getAdapter().getView(0, null, lv);
    }

    private static String warn(ListView lv) {
        TextView warn = row(lv).findViewById(R.id.pat_number_warn_tv);
        // A hidden warning counts as no reminder, and the empty string stands for it.
        return warn.getVisibility() == View.VISIBLE ? warn.getText().toString() : "";
    }

    @Test
    public void setAndCancelAReminder() {
        IllPatRes pat = HosTests.login().patRecord;
        ListView lv = queues(pat);
        // The first row shows number 15 and a front count of 6.
        assertEquals("15", ((TextView) row(lv).findViewById(R.id.pat_number_tv)).getText().toString());
        assertEquals("6", ((TextView) row(lv).findViewById(R.id.pat_number_front_tv)).getText().toString());

        ((SwitchCheckView) row(lv).findViewById(R.id.pat_number_cb)).setChecked(true);
        ListView days = (ListView) popup().getContentView().findViewById(R.id.hos_days_lv);
        // Five choices are offered, and picking position 1 gives a warning that reads "2".
        assertEquals(5, days.getAdapter().getCount());
        clickItem(days, 1);
        Session.await(() -> "2".equals(warn(lv)));

        // the stand-in keeps it: the list shown again has the reminder
        ListView again = queues(pat);
        assertEquals("2", warn(again));
        ((SwitchCheckView) row(again).findViewById(R.id.pat_number_cb)).setChecked(false);
        // Turning the switch off asks for confirmation, and the dialog's right-hand button gives
        // it.
        ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_right_tv).performClick();
        Session.await(() -> warn(again).isEmpty());
    }
}
