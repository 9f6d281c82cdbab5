/*
 * Follows wayfinding from the all-functions screen. Clicking the seventh function starts the
 * hospital chooser with "2" in arg0. The test waits for the chooser's list to fill with two
 * hospitals, clicks the second one, and checks that the buildings screen is started with "2" in
 * arg0.
 */
package dranodor.ui.activity.hos;

import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import dranodor.AppRes;
import dranodor.R;
import dranodor.ui.activity.MDocFunsActivity;

/** Wayfinding from all functions: with two hospitals the user picks one, then sees its buildings. */
@RunWith(RobolectricTestRunner.class)
public class HospitaOptionlActivityTest {

    @Test
    public void picksTheHospitalFirst() {
        Session.backend();
        MDocFunsActivity funs = start(MDocFunsActivity.class);
        funs.findViewById(R.id.mdoc_home_fun7_tv).performClick();
        Intent intent = next(funs);
        assertEquals(HospitaOptionlActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser is started with the count "2" in arg0.
        assertEquals("2", intent.getStringExtra("arg0"));

        HospitaOptionlActivity option = start(HospitaOptionlActivity.class, intent);
        ListView lv = option.findViewById(AppRes.Id.lv);
        // The list fills only after the request returns, so the item click waits for both rows.
        Session.await(() -> lv.getAdapter().getCount() == 2);
        // Position 1 is the second row, and id 1 matches it.
        lv.performItemClick(null, 1, 1);
        Intent blocks = next(option);
        assertEquals(HospitaBlocksActivity.class.getName(), blocks.getComponent().getClassName());
        assertEquals("2", blocks.getStringExtra("arg0"));
    }
}
