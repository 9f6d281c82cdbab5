/*
 * Checks that picking a consult department needs a login. Without a login, a toast asks the user
 * to log in and the screen stays open. After login, a pick on a freshly started screen finishes
 * that screen.
 */
package mhos.ui.activity.registered;

import static mhos.HosTests.clickItem;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.HosTests;
import mhos.R;

/** Pick a department to consult. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDeptsConsultActivityTest {

    @Test
    public void pickADepartment() {
        HospitalDeptsConsultActivity depts = start(HospitalDeptsConsultActivity.class, new Intent());
        ListView groups = depts.findViewById(R.id.group_lv);
        ListView items = depts.findViewById(R.id.items_lv);
        // Both the group list and its item list must be filled before an item can be clicked.
        Session.await(() -> groups.getAdapter().getCount() > 0 && items.getAdapter().getCount() > 0);

        clickItem(items, 0);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(depts.isFinishing());

        HosTests.login();
        // A new screen is started after login, and the first one is left as it was.
        HospitalDeptsConsultActivity again = start(HospitalDeptsConsultActivity.class, new Intent());
        ListView list = again.findViewById(R.id.items_lv);
        Session.await(() -> list.getAdapter().getCount() > 0);
        clickItem(list, 0);
        // Finishing the screen is the only sign checked that the pick was accepted.
        assertTrue(again.isFinishing());
    }
}
