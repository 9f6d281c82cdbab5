/*
 * Covers the inpatient screens for a stay at hospital 1: the stay summary and earlier stays, the
 * day-by-day costs paged back from yesterday, a deposit top-up through the payment screen, and the
 * top-up list of another patient on the account. Every test opens the stay screen through stay,
 * which waits for the in-hospital status, so later clicks act on loaded data. Expected dates come
 * from day and the device clock, so they move with the run date.
 */
package mhos.ui.activity.hospitalized;

import static mhos.HosTests.args;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.ui.activity.pay.HosPayActivity;
import modulebase.net.res.pat.IllPatRes;

/** The inpatient stay and its daily costs, topping up the deposit, the top-ups. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizedDetailsActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(int daysAgo) {
        // Subtracts whole 24-hour days in milliseconds from now and formats the result as
        // yyyy-MM-dd. The long literal keeps the product from overflowing int: day(2) goes back
        // 172800000 ms, while 25 days in int would already exceed the int range.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** The stay screen of the patient's current stay at hospital 1, once shown. */
    private static HospitalizedDetailsActivity stay() {
        // Logs in and opens the stay of the logged-in patient's record.
        return stay(HosTests.login().patRecord);
    }

    private static HospitalizedDetailsActivity stay(IllPatRes pat) {
        Intent intent = args(HospitalizedDetailsActivity.class, "1", "市第一人民医院").putExtra("bean", pat);
        HospitalizedDetailsActivity details = start(HospitalizedDetailsActivity.class, intent);
        // The status text is the sign that the stay has loaded; until it reads as in hospital, the
        // names and amounts checked by callers may still be empty.
        Session.await(() -> "在院".equals(text(details, R.id.inhos_tpye_tv)));
        return details;
    }

    private static DailyListActivity dailyList(HospitalizedDetailsActivity details) {
        // Opens the daily cost list from the stay screen and returns only once its RecyclerView
        // has rows, so the first day's total is in place.
        details.findViewById(R.id.daily_list_rl).performClick();
        DailyListActivity daily = start(DailyListActivity.class, next(details));
        RecyclerView lv = daily.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter().getItemCount() > 0);
        return daily;
    }

    /** Pages to the day before and waits for its total. */
    private static void pageBack(DailyListActivity daily, String day, String total) {
        // The date and the total are awaited together, because the date label can change before
        // the day's costs arrive; checking the date alone could pass against the previous day's
        // total.
        daily.findViewById(R.id.time_front_tv).performClick();
        Session.await(() -> day.equals(text(daily, R.id.time_tv)) && total.equals(text(daily, R.id.amount_price_tv)));
    }

    @Test
    public void stayAndDailyCosts() {
        HospitalizedDetailsActivity details = stay();
        assertEquals("张三", text(details, R.id.pat_name_tv));
        assertEquals("住院号：ZY240315", text(details, R.id.pat_compatId_tv));
        // The totals are two-line texts, the amount followed by its label, so the newline is part
        // of the comparison; the stay total shows one decimal and the deposit shows two.
        assertEquals("¥420.0\n总计费用", text(details, R.id.charge_total_tv));
        assertEquals("¥3000.00\n共交预缴金", text(details, R.id.charge_total_prepay_tv));

        details.findViewById(R.id.more_hosrecord_tv).performClick();
        MoreHosRecordActivity records = start(MoreHosRecordActivity.class, next(details));
        ListView lv = records.findViewById(R.id.lv);
        // the header, the stay in progress, the earlier one
        Session.await(() -> lv.getAdapter().getCount() == 3);
        // Position 2 is the earlier stay, whose status is the discharged one.
        assertEquals("已出院", ((TextView) lv.getAdapter().getView(2, null, lv).findViewById(R.id.hos_type_tv)).getText().toString());

        DailyListActivity daily = dailyList(details);
        // The list opens on yesterday, day(1), not on today.
        assertEquals(day(1), text(daily, R.id.time_tv));
        assertEquals("¥125.00", text(daily, R.id.amount_price_tv));
        // 床位费, 护理费 and 西药费, each with its items
        assertEquals(7, ((RecyclerView) daily.findViewById(R.id.lv)).getAdapter().getItemCount());
        // One step back shows two days ago with its own total.
        pageBack(daily, day(2), "¥170.00");
    }

    @Test
    public void dailyCostsPageBetweenAdmissionAndYesterday() {
        DailyListActivity daily = dailyList(stay());
        // Yesterday is the last day, so moving later only shows a toast.
        daily.findViewById(R.id.time_later_tv).performClick();
        assertEquals("已经是最后一天了", ShadowToast.getTextOfLatestToast());
        pageBack(daily, day(2), "¥170.00");
        // Three days back is the admission day, so one more press back shows the admission toast
        // instead of paging: day(1), day(2), day(3), then stop.
        pageBack(daily, day(3), "¥125.00");
        daily.findViewById(R.id.time_front_tv).performClick();
        assertEquals("已经是您入住时间了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpTheDeposit() throws Exception {
        HospitalizedDetailsActivity details = stay();
        details.findViewById(R.id.hospitalized_pay_tv).performClick();
        HospitalizedPayActivity amount = start(HospitalizedPayActivity.class, next(details));
        assertEquals("住院号：ZY240315", text(amount, R.id.pat_compatId_tv));
        // Choosing the custom option makes the typed amount the shown one, so 19.99 appears as
        // ¥19.99 before paying.
        amount.findViewById(R.id.pay_custom_rb).performClick();
        ((EditText) amount.findViewById(R.id.price_et)).setText("19.99");
        assertEquals("¥19.99", text(amount, R.id.pay_price_tv));
        amount.findViewById(R.id.pay_tv).performClick();

        HosPayActivity pay = start(HosPayActivity.class, next(amount));
        // The payment screen shows the same amount passed on from the top-up screen.
        assertEquals("¥19.99", text(pay, R.id.pat_num_tv));
        pay.findViewById(R.id.pay_tv).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // the top-up reached the stand-in to the fen
        assertTrue(Session.backend().state().table("mhosRecharges").values().stream()
                .anyMatch(row -> row.path("payAmount").asDouble() == 19.99));

        // paid: the open stay comes forward (not a new one without its patient) and reloads
        ((TextView) details.findViewById(R.id.pat_name_tv)).setText("");
        // The name was cleared first, so the await below can only pass if the stay screen reloads
        // after Session.paid; the Intent that follows must lead back to the stay screen.
        Session.paid();
        Intent back = next(pay);
        assertEquals(HospitalizedDetailsActivity.class.getName(), back.getComponent().getClassName());
        // The stay screen's declared launch mode must be singleTask, so the running instance with
        // its patient is brought forward.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, details.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        Session.await(() -> "张三".equals(text(details, R.id.pat_name_tv)));
    }

    @Test
    public void aCustomDepositNeedsAnAmount() {
        HospitalizedDetailsActivity details = stay();
        details.findViewById(R.id.hospitalized_pay_tv).performClick();
        HospitalizedPayActivity amount = start(HospitalizedPayActivity.class, next(details));
        amount.findViewById(R.id.pay_custom_rb).performClick();
        amount.findViewById(R.id.pay_tv).performClick();
        // With the custom option chosen but the field empty, pay shows the deposit toast at once,
        // during the click.
        assertEquals("请输入预缴金", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositTopUps() {
        // the stay of another patient of the account, 李四
        HosTests.login();
        // A patient built here with only an id, a name and an ID card number, rather than the
        // logged-in record, is enough to open the stay and its top-ups.
        IllPatRes li = new IllPatRes();
        li.id = "p-li";
        li.commpatName = "李四";
        li.commpatIdcard = "330106199003071236";
        HospitalizedDetailsActivity details = stay(li);
        details.findViewById(R.id.pat_pay_record_tv).performClick();
        HospitalizedPayRecordActivity records = start(HospitalizedPayRecordActivity.class, next(details));
        ListView lv = records.findViewById(R.id.lv);
        // the header and 李四's paid top-up at this hospital
        Session.await(() -> lv.getAdapter().getCount() == 2);
        // Row 1 is the top-up: its amount shows one decimal, and its time joins day(2) with a
        // fixed 10:00.
        TextView price = lv.getAdapter().getView(1, null, lv).findViewById(R.id.pay_price_tv);
        assertEquals("¥1000.0", price.getText().toString());
        TextView time = lv.getAdapter().getView(1, null, lv).findViewById(R.id.pay_time_tv);
        assertEquals(day(2) + " 10:00", time.getText().toString());
    }
}
