/*
 * Exercises the renewal details screen. Each test logs in with its own number, creates one order
 * in a given state through Renewals, and opens the details activity with that order in the "bean"
 * extra. Assertions wait with Session.await for the drug list or state label, because both load
 * asynchronously. The tests cover what each state shows, confirming receipt through a dialog, and
 * handing an unpaid renewal to the clinic-bill flow. In that flow ExamineProjectActivity and
 * HosPayExamineActivity are built by hand from the intents Robolectric recorded.
 */
package evnelia.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationDetailsDrugsVo;
import evnelia.net.res.continuation.ContinuationsRes;
import mhos.ui.activity.examine.ExamineProjectActivity;
import mhos.ui.activity.pay.HosPayExamineActivity;
import modulebase.ui.adapter.MBasePageAdapter;

@RunWith(RobolectricTestRunner.class)
public class MinePrescriptionsDetailsActivityTest {

    /**
     * The details screen takes its order from the "bean" extra, so the intent must carry it before
     * the activity is set up.
     */
    private static MinePrescriptionsDetailsActivity open(ContinuationsRes order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePrescriptionsDetailsActivity.class)
                .putExtra("bean", order);
        return Robolectric.buildActivity(MinePrescriptionsDetailsActivity.class, intent).setup().get();
    }

    /**
     * Casts without checking, so the id must name a TextView.
     */
    private static String text(MinePrescriptionsDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheStateAndTheRenewedDrugs() {
        Renewals.login("13810003001");
        MinePrescriptionsDetailsActivity activity = open(Renewals.order("SHIPPING"));
        ListView drugs = activity.findViewById(R.id.drug_lv);

        // Waiting for exactly one row means the detail request has answered before any label is
        // read.
        Session.await(() -> drugs.getAdapter().getCount() == 1);
        assertEquals("配送中", text(activity, R.id.pay_state_tv));
        assertEquals("药品正在为您配送中", text(activity, R.id.tv_prescription_explain));
        // Each row is a ContinuationDetailsDrugsVo; the check reads the ypmc field of the first
        // drug in the first prescription.
        ContinuationDetailsDrugsVo prescription = (ContinuationDetailsDrugsVo) drugs.getAdapter().getItem(0);
        assertEquals("硝苯地平控释片", prescription.getDrugsRes().get(0).ypmc);
    }

    @Test
    public void aRenewalAwaitingPickupShowsItsDrugs() {
        Renewals.login("13810003004");
        MinePrescriptionsDetailsActivity activity = open(Renewals.order("WAITTAKE"));
        ListView drugs = activity.findViewById(R.id.drug_lv);

        Session.await(() -> drugs.getAdapter().getCount() == 1);
        // In the awaiting-pickup state the hospital-medicine button is shown, and the private
        // loadingView, read by reflection, must be hidden once the data has arrived.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cbHospitalMedicine).getVisibility());
        View loading = ReflectionHelpers.getField(activity, "loadingView");
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void confirmReceipt() {
        Renewals.login("13810003002");
        ContinuationsRes order = Renewals.order("SHIPPING");
        MinePrescriptionsDetailsActivity activity = open(order);
        Session.await(() -> "配送中".equals(text(activity, R.id.pay_state_tv)));

        // Confirm opens a hint dialog, and the receipt is confirmed only when its right button is
        // clicked.
        activity.findViewById(R.id.cbConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();

        // Both the screen label and the stored status must change; Renewals.status reads the
        // stored state by order id.
        Session.await(() -> "已完成".equals(text(activity, R.id.pay_state_tv)));
        assertEquals("COMPLATE", Renewals.status(order.getId()));
    }

    @Test
    public void paysAWaitingRenewalAmongTheCardsClinicBills() {
        Renewals.login("13810003003");
        MinePrescriptionsDetailsActivity activity = open(Renewals.order("WAITPAY"));
        // The id is spelt as the layout declares it.
        View onlinePay = activity.findViewById(R.id.cbOnlineayment);
        // The online-pay button is waited for, since it becomes visible only after the
        // awaiting-payment details load.
        Session.await(() -> onlinePay.getVisibility() == View.VISIBLE);
        onlinePay.performClick();
        // Online pay opens a popup of pay options, and its option_pay_tv entry starts the
        // clinic-bill screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.option_pay_tv).performClick();

        // Robolectric only records the started intent, so the bill screen is built from that
        // intent here.
        ExamineProjectActivity bills = Robolectric.buildActivity(ExamineProjectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Page 0 of the bill screen's pager is the unpaid list.
        View unpaid = ((MBasePageAdapter) ((ViewPager) bills.findViewById(R.id.view_pager)).getAdapter()).pagers.get(0).getView();
        ListView lv = unpaid.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // the renewal's prescription is the oldest bill, the last: its heading, then its drugs
        int last = lv.getAdapter().getCount() - 1;
        assertEquals("¥51.20", ((TextView) lv.getAdapter().getView(last, null, lv).findViewById(R.id.project_value_tv)).getText().toString());
        lv.getAdapter().getView(last - 1, null, lv).findViewById(R.id.project_option_iv).performClick();
        // Paying the selected bill starts the payment screen, which must show the same total as
        // the bill row.
        unpaid.findViewById(R.id.pay_tv).performClick();
        HosPayExamineActivity pay = Robolectric.buildActivity(HosPayExamineActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        TextView amount = pay.findViewById(R.id.pat_num_tv);
        Session.await(() -> "¥51.20".equals(amount.getText().toString()));
    }
}
