/*
 * Walks booking from the department list of hospital "1" to the doctors of the picked department.
 * It then books the chosen doctor through HosTests.bookWithDoctor and opens the success page with
 * the result. Each screen is started by hand from the intent its predecessor started, which next()
 * reads. The second test feeds a pull-down gesture to the doctor list's SwipeRefreshLayout and
 * checks that a refresh starts, then ends with the list filled again.
 */
package mhos.ui.activity.registered;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.registered.YyghYyxx;
import mhos.ui.model.SimpleInfo;
import com.list.library.view.refresh.swipe.RefreshList;

/** Book an appointment, from the departments to the success page (the hospital list: HospitalOptionTest). */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

    @Test
    public void bookADoctorsNumber() {
        HosTests.login();
        YyghYyxx hospital = new YyghYyxx();
        hospital.yyid = "1";
        hospital.yymc = "市第一人民医院";
        HospitalDeptsActivity depts = start(HospitalDeptsActivity.class,
                args(HospitalDeptsActivity.class, "1").putExtra("bean", hospital));
        ListView items = depts.findViewById(R.id.items_lv);
        Session.await(() -> items.getAdapter().getCount() > 0);
        clickItem(items, 0);

        Intent docsIntent = next(depts);
        // Clicking the first department passes its name as arg1.
        assertEquals("心血管内科", docsIntent.getStringExtra("arg1"));
        HospitalDocsActivity docs = start(HospitalDocsActivity.class, docsIntent);
        ListView doctors = docs.findViewById(R.id.lv);
        // The adapter may not be set until the doctors load, hence the null check. More than one
        // row means a doctor is listed behind the leading row.
        Session.await(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);
        // the 普通号 row first, then the doctors
        int row = 0;
        // The doctor is found by name, so the test does not depend on the doctor's position in the
        // list.
        while (!"张明".equals(((TextView) doctors.getAdapter().getView(row, null, doctors).findViewById(R.id.name_tv)).getText().toString())) {
            row++;
        }
        clickItem(doctors, row);
        Intent docIntent = next(docs);
        // The doctor intent carries doctor id 101 as arg1.
        assertEquals("101", docIntent.getStringExtra("arg1"));

        // The booking goes through the helper, using arg0 and arg2 from the doctor intent and
        // doctor id 101, instead of through further screens.
        SimpleInfo booked = HosTests.bookWithDoctor(docIntent.getStringExtra("arg0"), "101", docIntent.getStringExtra("arg2"));
        HosRegisterSuccessActivity success = start(HosRegisterSuccessActivity.class,
                new Intent().putExtra("bean", booked));
        // the number password to take the number with
        assertTrue(((TextView) success.findViewById(R.id.psw)).getText().toString().matches("\\d{6}"));
    }

    @Test
    public void pullingTheDoctorListAgainReloadsIt() {
        HosTests.login();
        // The doctor list is opened directly, with department id "11", its name and hospital "1"
        // as args.
        HospitalDocsActivity docs = start(HospitalDocsActivity.class, args(HospitalDocsActivity.class, "11", "心血管内科", "1"));
        RefreshList doctors = docs.findViewById(R.id.lv);
        Session.await(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);

        // the user pulls the list down
        SwipeRefreshLayout swipe = doctors.getSwipeLayout();
        // All events share one down time, and each later event time is offset from it, as in a
        // single gesture.
        long down = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Moves from y 40 to y 600 in steps of 40, which is 15 moves, and that is far enough down
        // for the release to start a refresh.
        for (int y = 40; y <= 600; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The refresh flag is already set when the gesture ends, before any reload has happened.
        assertTrue(swipe.isRefreshing());
        // the spinner's slide-in ends (a view animation, which Robolectric does not run)
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(swipe.indexOfChild(doctors) == 0 ? 1 : 0), "onAnimationEnd");
        // the list loads again and the spinner stops
        Session.await(() -> !swipe.isRefreshing());
        // After the reload the list holds a doctor again.
        assertTrue(doctors.getAdapter().getCount() > 1);
    }
}
