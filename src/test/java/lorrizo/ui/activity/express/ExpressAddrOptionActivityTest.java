/*
 * Checks that the address picker hands the chosen address back to another flow over EventBus. A
 * subscriber on the default bus keeps the event aimed at CopyApplyActivity. The test waits for the
 * single stored address, then taps the option button. It checks that the screen finished and that
 * the event carried code 3 and that address's id.
 */
package lorrizo.ui.activity.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.Session;
import lorrizo.ui.activity.cards.CardFixture;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a delivery address for another flow (copy orders, nursing). */
@RunWith(RobolectricTestRunner.class)
public class ExpressAddrOptionActivityTest {

    /**
     * Plays the calling flow. Events aimed at other targets are ignored, so chosen stays null
     * unless the picker names CopyApplyActivity as a target.
     */
    public static class Flow {
        ExpressAddrEvent chosen;

        @Subscribe
        public void onBack(ExpressAddrEvent event) {
            if (event.isTarget("CopyApplyActivity")) {
                chosen = event;
            }
        }
    }

    @Test
    public void choosesDefaultAddress() {
        CardFixture fixture = new CardFixture();
        ObjectNode home = ExpressAddrsActivityTest.address(fixture, "张三", "30.27");
        Flow flow = new Flow();
        EventBus.getDefault().register(flow);
        ExpressAddrOptionActivity activity = Robolectric.buildActivity(ExpressAddrOptionActivity.class).setup().get();
        ListView lv = activity.findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> lv.getAdapter().getCount() == 1);

        activity.findViewById(ResourceIds.ViewIds.addr_option_tv).performClick();

        // Unregistering before the asserts keeps this subscriber off the shared default bus even
        // when an assert fails afterwards.
        EventBus.getDefault().unregister(flow);
        assertTrue(activity.isFinishing());
        assertEquals(3, flow.chosen.code);
        assertEquals(home.path("id").asText(), flow.chosen.expressAddr.id);
    }
}
