/*
 * Exercises the clinic bill screens. On the unpaid tab, each bill shows as a head row followed by
 * project rows: a project opens its detail screen, and a ticked bill goes to the payment screen.
 * On the paid tab, a bill opens its itemised lines. The helpers share one pattern: open builds the
 * Intent with the patient record under "bean", page pulls a tab's view from the pager's adapter,
 * and list returns that view's ListView once it has rows.
 */
package mhos.ui.activity.examine;

import static mhos.HosTests.args;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.ui.activity.pay.HosPayExamineActivity;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.adapter.MBasePageAdapter;

/** Pay a clinic bill (the pay SDK stand-in answers not paid), see the paid bills. */
@RunWith(RobolectricTestRunner.class)
public class ExamineProjectActivityTest {

    private static ExamineProjectActivity open(IllPatRes pat) {
        Intent intent = args(ExamineProjectActivity.class, "1", "市第一人民医院").putExtra("bean", pat);
        return start(ExamineProjectActivity.class, intent);
    }

    /** A tab's page view. */
    private static View page(ExamineProjectActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Reads the page straight from the adapter's pagers list without selecting the tab; only
        // viewPaidBills selects its tab before calling this.
        return ((MBasePageAdapter) pager.getAdapter()).pagers.get(index).getView();
    }

    private static ListView list(View page) {
        ListView lv = page.findViewById(R.id.lv);
        // The null check comes first because a fresh page's ListView may have no adapter yet, and
        // calling getCount on it would throw.
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void payAClinicBill() {
        IllPatRes pat = HosTests.login().patRecord;
        ExamineProjectActivity screen = open(pat);
        View unpaid = page(screen, 0);
        ListView lv = list(unpaid);
        // the newest bill: its department, then a row a project
        assertEquals("心血管内科", text(lv.getAdapter().getView(0, null, lv), R.id.project_name_tv));
        // Position 1, the first project under the bill's head row, holds the fee name and its
        // amount.
        View lab = lv.getAdapter().getView(1, null, lv);
        assertEquals("检验费", text(lab, R.id.project_name_tv));
        assertEquals("¥65.00", text(lab, R.id.project_value_tv));

        // Clicking the project area opens its details, whose charge equals the row's amount and
        // whose list holds two entries.
        lab.findViewById(R.id.project_ll).performClick();
        ExamineProjectDetailsActivity details = start(ExamineProjectDetailsActivity.class, next(screen));
        assertEquals("¥65.00", ((TextView) details.findViewById(R.id.dept_charge_tv)).getText().toString());
        assertEquals(2, ((ListView) details.findViewById(R.id.lv)).getAdapter().getCount());

        // the bill's head row, bound on the recycled project row
        View head = lv.getAdapter().getView(0, lab, lv);
        assertEquals(View.VISIBLE, head.findViewById(R.id.project_option_iv).getVisibility());
        // Ticking the head's option chooses the bill; without it, the pay button gives the toast
        // checked in payingNeedsAChosenBill.
        head.findViewById(R.id.project_option_iv).performClick();
        unpaid.findViewById(R.id.pay_tv).performClick();
        HosPayExamineActivity pay = start(HosPayExamineActivity.class, next(screen));
        TextView amount = pay.findViewById(R.id.pat_num_tv);
        // the pre-settled sum of the whole bill
        Session.await(() -> "¥90.00".equals(amount.getText().toString()));
        pay.findViewById(R.id.pay_tv).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The payment attempt ends in a toast, and the payment screen is left running rather than
        // closed.
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void viewPaidBills() {
        IllPatRes pat = HosTests.login().patRecord;
        ExamineProjectActivity screen = open(pat);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        ListView lv = list(page(screen, 1));
        View bill = lv.getAdapter().getView(0, null, lv);
        assertEquals("A001", text(bill, R.id.project_pay_code_tv));
        assertEquals("（已付款）", text(bill, R.id.project_state_tv));

        bill.findViewById(R.id.project_detail_tv).performClick();
        ExaminePayDetailsActivity details = start(ExaminePayDetailsActivity.class, next(screen));
        // The details list is found under the android.R.id.content root and has three rows. Row 1
        // is checked as the first item, with its name, unit, and unit price times quantity on two
        // lines.
        ListView items = list(details.findViewById(android.R.id.content));
        assertEquals(3, items.getAdapter().getCount());
        View first = items.getAdapter().getView(1, null, items);
        assertEquals("布洛芬缓释胶囊 盒\n￥18.00*1", text(first, R.id.project_name_tv));
        assertEquals("¥18.00", text(first, R.id.project_price_tv));
    }

    @Test
    public void payingNeedsAChosenBill() {
        ExamineProjectActivity screen = open(HosTests.login().patRecord);
        View unpaid = page(screen, 0);
        list(unpaid);
        unpaid.findViewById(R.id.pay_tv).performClick();
        // The toast is checked at once after the click, with no wait, so it must appear during the
        // click itself.
        assertEquals("请选择要支付的费用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPatientWithoutACardIsTold() {
        IllPatRes pat = HosTests.login().patRecord;
        // Emptying the logged-in patient's card list before the screen opens is what makes it
        // raise the card toast.
        pat.userCommonPatRecords = new ArrayList<>();
        open(pat);
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先绑定就诊卡", ShadowToast.getTextOfLatestToast());
    }
}
