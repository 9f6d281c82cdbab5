package mroom.ui.activity.pay;

import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.popup;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.ui.activity.prescription.PrescriptionDetailsAwaitActivity;
import mroom.ui.activity.prescription.PrescriptionPatActivity;
import mroom.ui.activity.prescription.PrescriptionsActivity;

/** Pay an unpaid prescription (the pay stand-in answers not paid); without a bill there is nothing to pay. */
@RunWith(RobolectricTestRunner.class)
public class RecipePayActivityTest {

    @Test
    public void payAPrescription() {
        MRoomTests.login("13900001901");
        PrescriptionPatActivity pat = start(PrescriptionPatActivity.class, new Intent());
        pat.findViewById(R.id.pat_prescription_tv).performClick();
        PrescriptionsActivity list = start(PrescriptionsActivity.class, next(pat));
        // pageList reads the list view of one pager page; page 0 is the unpaid tab, which holds
        // one bill for this account.
        ListView unpaid = MRoomTests.pageList(list.findViewById(R.id.view_pager), 0);
        Session.await(() -> unpaid.getAdapter().getCount() == 1);
        clickItem(unpaid, 0);

        PrescriptionDetailsAwaitActivity bill = start(PrescriptionDetailsAwaitActivity.class, next(list));
        bill.findViewById(R.id.prescription_pay_tv).performClick();
        // popup() gives the latest popup window; its pay option, from the shared res module,
        // starts the payment page.
        popup().getContentView().findViewById(res.R.id.option_pay_tv).performClick();

        RecipePayActivity pay = start(RecipePayActivity.class, next(bill));
        assertEquals("¥69.00", text(pay, res.R.id.pat_num_tv));
        pay.findViewById(res.R.id.pay_tv).performClick();
        Session.await(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void withoutABillThereIsNothingToPay() {
        MRoomTests.login("13900001902");
        // An empty intent carries no bill, so the page reports a payment error at once and closes
        // itself.
        RecipePayActivity pay = start(RecipePayActivity.class, new Intent());
        assertEquals("支付信息错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
