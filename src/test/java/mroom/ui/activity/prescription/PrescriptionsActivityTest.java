/*
 * Checks the prescription screens from the patient page down to one item's drugs. prescriptions
 * logs in and opens the list through the patient page's button. paidBill builds on it, waiting for
 * the paid page's two bills and opening the first. The tests read rows through the adapters'
 * getView and click rows by position, expecting each bill list to start with a head row. One test
 * clears the patient's record list to reach the binding prompt.
 */
package mroom.ui.activity.prescription;

import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import modulebase.net.res.pat.UserPat;
import mroom.MRoomTests;
import mroom.R;

/** My prescriptions, unpaid and paid, a paid bill's items and one item's drugs. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsActivityTest {

    /** The patient's prescriptions, opened from the patient page as the user would. */
    static PrescriptionsActivity prescriptions(String mobile) {
        MRoomTests.login(mobile);
        PrescriptionPatActivity pat = start(PrescriptionPatActivity.class, new Intent());
        pat.findViewById(R.id.pat_prescription_tv).performClick();
        return start(PrescriptionsActivity.class, next(pat));
    }

    /** Opens a paid bill. */
    static PrescriptionDetailsActivity paidBill(String mobile) {
        PrescriptionsActivity list = prescriptions(mobile);
        // Page 1 of the view pager is the paid tab; for the accounts used here it holds two bills.
        ListView paid = MRoomTests.pageList(list.findViewById(R.id.view_pager), 1);
        Session.await(() -> paid.getAdapter().getCount() == 2);
        clickItem(paid, 0);
        return start(PrescriptionDetailsActivity.class, next(list));
    }

    @Test
    public void viewMyPrescriptions() {
        PrescriptionsActivity list = prescriptions("13900001891");
        Session.await(() -> "药品配送记录".equals(text(list, R.id.prescription_distribution_tv)));
        ListView unpaid = MRoomTests.pageList(list.findViewById(R.id.view_pager), 0);
        Session.await(() -> unpaid.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row to read the price from.
        assertEquals("¥69.00", text(unpaid.getAdapter().getView(0, null, unpaid), R.id.invoice_price_tv));

        PrescriptionDetailsActivity bill = paidBill("13900001892");
        ListView items = bill.findViewById(R.id.lv);
        // the head, one item, the total
        Session.await(() -> items.getAdapter().getCount() == 3);
        // Row 2 is the total row, after the head at 0 and the single item at 1.
        assertEquals("合计", text(items.getAdapter().getView(2, null, items), R.id.item_name_tv));
        // Clicking the item row, not the head or the total, opens its drugs.
        clickItem(items, 1);

        PrescriptionProjectActivity project = start(PrescriptionProjectActivity.class, next(bill));
        ListView drugs = project.findViewById(R.id.lv);
        assertEquals(2, drugs.getAdapter().getCount());
        assertEquals("氯雷他定片", text(drugs.getAdapter().getView(0, null, drugs), R.id.drug_name_tv));
    }

    @Test
    public void anUnpaidBillsLastItemOpensItsDrugsAndAPaidBillsHeadOpensNothing() {
        PrescriptionsActivity list = prescriptions("13900001894");
        ListView unpaid = MRoomTests.pageList(list.findViewById(R.id.view_pager), 0);
        Session.await(() -> unpaid.getAdapter().getCount() == 1);
        clickItem(unpaid, 0);
        PrescriptionDetailsAwaitActivity bill = start(PrescriptionDetailsAwaitActivity.class, next(list));
        ListView items = bill.findViewById(R.id.lv);
        // the head and two items, the last one 检查费
        assertEquals(3, items.getAdapter().getCount());
        // Row 2 is the last item; in an unpaid bill an item opens its drugs as well.
        clickItem(items, 2);
        PrescriptionProjectActivity project = start(PrescriptionProjectActivity.class, next(bill));
        ListView drugs = project.findViewById(R.id.lv);
        assertEquals("血常规", text(drugs.getAdapter().getView(0, null, drugs), R.id.drug_name_tv));

        PrescriptionDetailsActivity paid = paidBill("13900001895");
        ListView paidItems = paid.findViewById(R.id.lv);
        Session.await(() -> paidItems.getAdapter().getCount() == 3);
        // Row 0 is the paid bill's head, and clicking it must start nothing.
        clickItem(paidItems, 0);
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void aPatientWithoutARecordNumberIsAskedToBindOne() {
        UserPat user = MRoomTests.login("13900001893");
        // Emptying the returned patient's record list before the page opens leaves the patient
        // with no record number.
        user.patRecord.userCommonPatRecords.clear();
        PrescriptionPatActivity pat = start(PrescriptionPatActivity.class, new Intent());
        pat.findViewById(R.id.pat_prescription_tv).performClick();
        // Tapping prescriptions then shows the binding prompt in a hint dialog.
        assertEquals("该就诊人没有绑定医院帐号，无法使用该功能，请先绑定医院帐号",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_msg_tv)).getText().toString());
    }
}
