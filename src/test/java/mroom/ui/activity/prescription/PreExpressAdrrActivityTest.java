package mroom.ui.activity.prescription;

import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import mroom.MRoomTests;
import mroom.R;

/** Have a paid prescription's medicine delivered and pay the delivery (not paid): it waits for the fee. */
@RunWith(RobolectricTestRunner.class)
public class PreExpressAdrrActivityTest {

    @Test
    public void haveMedicineDelivered() {
        String mobile = "13900001911";
        MRoomTests.login(mobile);
        // The address goes in through the backend's own service code rather than the address
        // screens, so the list has exactly one entry.
        State state = Session.backend().state();
        ObjectNode addr = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
        addr.put("name", "张三").put("mobile", mobile).put("address", "人民路8号")
                .put("latitude", "30.27").put("longitude", "120.15");
        LorrizoServices.addAddress(state, state.accounts.get(mobile), addr);

        // paidBill opens the first of this account's two paid bills, as the prescription list
        // tests do.
        PrescriptionDetailsActivity bill = PrescriptionsActivityTest.paidBill(mobile);
        bill.findViewById(R.id.prescription_home_tv).performClick();
        PreExpressAdrrActivity addrs = start(PreExpressAdrrActivity.class, next(bill));
        ListView lv = addrs.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() == 1);
        // The option button under the list takes the chosen address on to the fee page.
        addrs.findViewById(R.id.addr_option_tv).performClick();

        PreExpressPayActivity pay = start(PreExpressPayActivity.class, next(addrs));
        assertEquals("¥10.0", ((android.widget.TextView) pay.findViewById(res.R.id.pat_num_tv)).getText().toString());
        pay.findViewById(res.R.id.pay_tv).performClick();
        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        // unpaid, the medicine is not on its way: the bill offers the delivery again
        bill.findViewById(R.id.prescription_home_tv).performClick();
        assertEquals(PreExpressAdrrActivity.class.getName(), next(bill).getComponent().getClassName());
    }
}
