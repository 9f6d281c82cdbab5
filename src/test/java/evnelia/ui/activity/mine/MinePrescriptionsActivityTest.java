/*
 * Drives the renewal list screen under Robolectric. A logged-in account first gets two renewal
 * orders in different states from Renewals, and only then is the activity built. The test switches
 * tabs and checks which state labels appear on the shown page. page reaches through the pager's
 * adapter to the current tab's view, and has searches that view tree for exact text, so
 * Session.await can poll until rows load. Clicking the top row's details button must start the
 * details screen carrying the newest order.
 */
package evnelia.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationsRes;
import modulebase.ui.adapter.MBasePageAdapter;

@RunWith(RobolectricTestRunner.class)
public class MinePrescriptionsActivityTest {

    @Test
    public void tabsListRenewalsByStateAndOpenTheirDetails() {
        Renewals.login("13810002001");
        Renewals.order("WAITPAY");
        // Only the shipping order is kept: it was made last, so it heads the all-states tab, and
        // its id is what the details click must carry.
        ContinuationsRes shipping = Renewals.order("SHIPPING");
        MinePrescriptionsActivity activity = Robolectric.buildActivity(MinePrescriptionsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.view_pager_indicator);
        // all renewals, the newest first
        Session.await(() -> has(page(pager), "配送中"));

        // Tab 1 holds one state: the awaiting-payment label must appear and the shipping one must
        // not, which shows the list was filtered and not just reloaded.
        tabs.getTabAt(1).select();
        Session.await(() -> has(page(pager), "待支付"));
        assertFalse(has(page(pager), "配送中"));

        tabs.getTabAt(0).select();
        // findViewById returns the first matching details button in the page, which belongs to the
        // top row, the newest order.
        page(pager).findViewById(R.id.cbDetails).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MinePrescriptionsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shipping.getId(), ((ContinuationsRes) next.getSerializableExtra("bean")).getId());
    }

    /** The shown tab's page. */
    static View page(ViewPager pager) {
        // The cast requires the pager's adapter to be an MBasePageAdapter, whose pagers list is
        // indexed by the same position as the current tab.
        return ((MBasePageAdapter) pager.getAdapter()).pagers.get(pager.getCurrentItem()).getView();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; partial matches don't
     * count, and unlike InformationsActivityTest.find it also matches views that are not shown.
     */
    static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
