/*
 * Follows a same-day registration from the department list through the day's schedule and the
 * confirm screen to the pay screen. It also checks that tapping a full schedule gives a toast and
 * starts nothing. Each screen is started by hand from the intent that the previous one started.
 */
package mhos.ui.activity.registered;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.registered.YyghYyxx;
import mhos.ui.activity.pay.HosPayRegistrationActivity;
import mhos.ui.model.RecordInfo;

/** Same-day registration; the rule that a full schedule can't be booked. */
@RunWith(RobolectricTestRunner.class)
public class SameDayRegistrationTest {

    @Test
    public void registerForTodayThenPay() {
        HosTests.login();
        YyghYyxx hospital = new YyghYyxx();
        hospital.yyid = "1";
        hospital.yymc = "市第一人民医院";
        HospitalDeptsActivity depts = start(HospitalDeptsActivity.class,
                args(HospitalDeptsActivity.class, "2").putExtra("bean", hospital));
        ListView items = depts.findViewById(R.id.items_lv);
        Session.await(() -> items.getAdapter().getCount() > 0);
        clickItem(items, 0);

        HospitalDocsDayActivity day = start(HospitalDocsDayActivity.class, next(depts));
        ListView slots = day.findViewById(R.id.lv);
        Session.await(() -> slots.getAdapter().getCount() > 0);
        // The first slot of the day list is the general-number row, and the test books it.
        assertEquals("普通号", ((TextView) slots.getAdapter().getView(0, null, slots).findViewById(R.id.name_tv)).getText().toString());
        clickItem(slots, 0);

        HosRegisterConfirmActivity confirm = start(HosRegisterConfirmActivity.class, next(day));
        // The confirm screen shows the logged-in patient's card id, "A001".
        assertEquals("A001", ((TextView) confirm.findViewById(R.id.pat_card_id_tv)).getText().toString());
        confirm.findViewById(R.id.registration_confirm_tv).performClick();

        Intent pay = next(confirm);
        assertEquals(HosPayRegistrationActivity.class.getName(), pay.getComponent().getClassName());
        RecordInfo order = (RecordInfo) pay.getSerializableExtra("bean");
        // The fee arrives in RecordInfo.idCard as the text "5.0".
        assertEquals("5.0", order.idCard);
    }

    @Test
    public void fullScheduleCannotBeBooked() {
        HosTests.login();
        // The day list is opened directly for department "12" at hospital "1", whose first slot is
        // full.
        HospitalDocsDayActivity day = start(HospitalDocsDayActivity.class,
                args(HospitalDocsDayActivity.class, "12", "普外科", "1"));
        ListView slots = day.findViewById(R.id.lv);
        Session.await(() -> slots.getAdapter().getCount() > 0);
        assertEquals("已满", ((TextView) slots.getAdapter().getView(0, null, slots).findViewById(R.id.user_state_tv)).getText().toString());

        // Tapping the full slot is refused with a toast instead of opening confirmation.
        clickItem(slots, 0);

        assertEquals("该时段的号源已满", ShadowToast.getTextOfLatestToast());
        // No activity is started, so the flow stops at the toast.
        assertNull(shadowOf(day).getNextStartedActivity());
    }
}
