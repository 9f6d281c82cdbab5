/*
 * Each test logs in its own patient through MRoomTests with a distinct mobile, so bookings from
 * one test do not appear in the other. Each opens MRoomHomeActivity and waits on the Session until
 * loaded data is shown. The first books a schedule, then checks the order card, the day pager and
 * the row taps; the second picks a department from the popup and waits for the doctor list to
 * narrow.
 */
package mroom.ui.activity;

import static mroom.MRoomTests.clickItem;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.popup;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import mroom.MRoomTests;
import mroom.R;
import mroom.net.res.registered.YyghYyysVo;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.registered.MRoomegisterDeptActivity;

/** The online clinic's home: my newest booking, the doctors (and departments) of each day, the department filter. */
@RunWith(RobolectricTestRunner.class)
public class MRoomHomeActivityTest {

    @Test
    public void openTheOnlineClinicHome() {
        MRoomTests.login("13900001811");
        // Booking first leaves a pending order, which the home card shows with the state 待支付.
        MRoomTests.book("5711", "57112");
        MRoomHomeActivity home = start(MRoomHomeActivity.class, new Intent());
        // The order card becomes visible only once the booking has loaded.
        Session.await(() -> home.findViewById(R.id.order_card).getVisibility() == View.VISIBLE);
        assertEquals("全科门诊   赵敏", text(home, R.id.doc_name_tv));
        assertEquals("待支付", text(home, R.id.wait_pay_state_tv));

        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        ListView all = MRoomTests.pageList(pager, 0);
        // Page 0's list fills asynchronously, so the test waits for its 4 rows before reading the
        // first one.
        Session.await(() -> all.getAdapter().getCount() == 4);
        assertEquals("赵敏", text(all.getAdapter().getView(0, null, all), R.id.make_name_tv));
        // the department's own row books by department
        clickItem(all, 2);
        // The row tap only records an intent, so the department page is started from it by hand.
        MRoomegisterDeptActivity dept = start(MRoomegisterDeptActivity.class, next(home));
        ListView schemes = dept.findViewById(R.id.lv);
        Session.await(() -> schemes.getAdapter().getCount() == 1);

        home.findViewById(R.id.main_make_tv).performClick();
        // main_make_tv opens the order list.
        assertEquals(MRoomOrderActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void aDepartmentChosenFiltersTheDoctors() {
        MRoomTests.login("13900001812");
        MRoomHomeActivity home = start(MRoomHomeActivity.class, new Intent());
        home.findViewById(R.id.depts_tv).performClick();
        // The department list is inside the latest popup window opened by the depts_tv tap.
        ListView depts = (ListView) popup().getContentView().findViewById(R.id.lv);
        Session.await(() -> depts.getAdapter().getCount() == 3);
        clickItem(depts, 2);
        // Choosing a department puts its name on the filter button.
        assertEquals("皮肤科", text(home, R.id.depts_tv));

        ListView docs = MRoomTests.pageList(home.findViewById(R.id.view_pager), 0);
        // Both the count and the doctor's name are checked, so the wait ends only once the
        // filtered list has replaced the earlier one.
        Session.await(() -> docs.getAdapter().getCount() == 1
                && "孙强".equals(((YyghYyysVo) docs.getAdapter().getItem(0)).ysxm));
    }
}
