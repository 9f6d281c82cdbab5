/*
 * Covers the delivery screen's two pager pages: the shipping list first and the received list
 * second. A delivery stored with status SHIPPING appears on the first page. Confirming receipt
 * through the row's button and then the dialog's right button moves it to the second page. It also
 * sets the stored status to COMPLATE.
 */
package lorrizo.ui.activity.express;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import lorrizo.ui.activity.cards.CardFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deliveries on their way, and confirming receipt moves one to the received tab. */
@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {

    @Test
    public void confirmsReceipt() {
        CardFixture fixture = new CardFixture();
        ObjectNode home = ExpressAddrsActivityTest.address(fixture, "张三", "30.27");
        ObjectNode delivery = LorrizoServices.addDelivery(fixture.state, fixture.account, home, "INV001", "张三");
        delivery.put("shippingStatus", "SHIPPING"); // its fee paid
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        ViewPager pager = activity.findViewById(ResourceIds.ViewIds.view_pager);
        // The pages' list views exist only once the pager has both children, so they are looked up
        // after this wait.
        Session.await(() -> pager.getChildCount() == 2);
        ListView shipping = pager.getChildAt(0).findViewById(ResourceIds.ViewIds.lv);
        ListView received = pager.getChildAt(1).findViewById(ResourceIds.ViewIds.lv);
        Session.await(() -> shipping.getAdapter().getCount() == 1);
        assertEquals("发票号：INV001", CardFixture.text(CardFixture.row(shipping, 0), ResourceIds.ViewIds.drug_number_tv));

        // Confirming takes two taps: the row's button opens a dialog, and only the dialog's right
        // button sends the change. The final wait then needs both lists to have reloaded.
        CardFixture.row(shipping, 0).findViewById(ResourceIds.ViewIds.express_complete_tv).performClick();
        CardFixture.dialogView(res.R.id.hint_right_tv).performClick();

        Session.await(() -> shipping.getAdapter().getCount() == 0 && received.getAdapter().getCount() == 1);
        assertEquals("COMPLATE", delivery.path("shippingStatus").asText());
    }
}
