/*
 * Walks the symptom triage flow. A tap on the body picture asks for sex and age once. Each chosen
 * part then leads through its symptoms, the symptom's details and the recommended departments to a
 * hospital's department and its doctors. Each step starts the next screen from the Intent the
 * previous one produced and checks the bean or string argument it carries. The tests start with
 * Session.backend, with no login; the shorter tests cover an empty age, an unchecked detail, and
 * the part list switching with the sex button.
 */
package mhos.ui.activity.guide;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import mhos.R;
import mhos.net.res.guide.PartsRes;
import mhos.net.res.guide.SymptomRes;
import mhos.ui.activity.registered.HospitalDocsActivity;
import mhos.ui.activity.registered.HospitalGuideDeptsActivity;
import mhos.ui.view.hot.HotView;

/** Symptom triage, from a tap on the body map to a department's doctors. */
@RunWith(RobolectricTestRunner.class)
public class SymptomGuideTest {

    /** Taps the body map at a point of its picture. */
    private static void tap(HotView body, float x, float y) {
        // The point is given in the picture's own space. Mapping it through the image matrix turns
        // it into view coordinates, so the same spot of the picture is hit whatever scaling the
        // ImageView applies.
        float[] p = {x, y};
        body.getImageMatrix().mapPoints(p);
        // A down event and an up event at the same point, ten milliseconds apart, make a tap.
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        body.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    private static Dialog sexAgeDialog() {
        // The dialog may not be up at the moment of the tap, so both its existence and its showing
        // state are awaited before it is returned.
        Session.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bodyPartSymptomDetailDepartmentDoctors() {
        Session.backend();
        HosGuideActivity guide = start(HosGuideActivity.class, args(HosGuideActivity.class));
        // The picture point 100,100 lands on the chest part, as the bean's part name confirms
        // below; 100,20 and 100,170 are used for other parts in the next test.
        tap((HotView) guide.findViewById(R.id.pat_image_view), 100, 100);
        Dialog dialog = sexAgeDialog();
        ((EditText) dialog.findViewById(R.id.guide_age_et)).setText("30");
        // Confirming with an age filled in starts the symptoms screen, with the part and the typed
        // age packed into a PartsRes bean.
        dialog.findViewById(R.id.guide_confirm_tv).performClick();
        Intent toSymptoms = next(guide);
        PartsRes chest = (PartsRes) toSymptoms.getSerializableExtra("bean");
        assertEquals("胸部", chest.partName);
        assertEquals("30", chest.age);

        HosGuideSymptomActivity symptoms = start(HosGuideSymptomActivity.class, toSymptoms);
        ListView symptomList = symptoms.findViewById(R.id.lv);
        // Symptoms load asynchronously; clicking before the count is positive would have no row to
        // click.
        Session.await(() -> symptomList.getCount() > 0);
        clickItem(symptomList, 0);
        Intent toDetails = next(symptoms);
        assertEquals("胸痛", ((SymptomRes) toDetails.getSerializableExtra("bean")).symName);

        HosGuideComplicationActivity details = start(HosGuideComplicationActivity.class, toDetails);
        ListView rows = details.findViewById(R.id.lv);
        // The count of three is awaited so that row 1 exists before getView builds it.
        Session.await(() -> rows.getCount() == 3);
        // row 0 the recommended department, then the details
        View detail = rows.getAdapter().getView(1, null, rows);
        assertEquals("活动后加重", ((CheckBox) detail.findViewById(R.id.complication_cb)).getText().toString());
        ((CheckBox) detail.findViewById(R.id.complication_cb)).setChecked(true);
        details.findViewById(R.id.next_tv).performClick();
        Intent toDepts = next(details);
        // The department screen receives a single string id as arg0 rather than a bean.
        assertEquals("3011", toDepts.getStringExtra("arg0"));

        HosGuideDeptActivity depts = start(HosGuideDeptActivity.class, toDepts);
        ListView deptList = depts.findViewById(R.id.lv);
        Session.await(() -> deptList.getCount() > 0);
        View dept = deptList.getAdapter().getView(0, null, deptList);
        assertEquals("心血管内科", ((TextView) dept.findViewById(R.id.hos_dept_name_tv)).getText().toString());
        // The click goes to the row's inner layout, not through the ListView item click, so the
        // row's own listener starts the hospital department screen.
        dept.findViewById(R.id.hos_ll).performClick();
        Intent toHosDepts = next(depts);
        assertEquals(HospitalGuideDeptsActivity.class.getName(), toHosDepts.getComponent().getClassName());

        HospitalGuideDeptsActivity hosDepts = start(HospitalGuideDeptsActivity.class, toHosDepts);
        ListView hosDeptList = hosDepts.findViewById(R.id.lv);
        Session.await(() -> hosDeptList.getCount() > 0);
        clickItem(hosDeptList, 0);
        Intent toDocs = next(hosDepts);
        assertEquals(HospitalDocsActivity.class.getName(), toDocs.getComponent().getClassName());
        // The doctors screen receives "11" as arg0 after the first hospital department row is
        // clicked.
        assertEquals("11", toDocs.getStringExtra("arg0"));
    }

    @Test
    public void theAgeIsAskedOnceAndNeeded() {
        Session.backend();
        HosGuideActivity guide = start(HosGuideActivity.class, args(HosGuideActivity.class));
        HotView body = guide.findViewById(R.id.pat_image_view);
        tap(body, 100, 20);
        Dialog dialog = sexAgeDialog();
        // Confirming with the age field empty shows the age toast and starts nothing; the same
        // dialog is filled in and used again below.
        dialog.findViewById(R.id.guide_confirm_tv).performClick();
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.guide_age_et)).setText("8");
        dialog.findViewById(R.id.guide_confirm_tv).performClick();
        // The first confirm with an age starts the head part's symptoms at once, and the dialog
        // closes.
        assertEquals("头部", ((PartsRes) next(guide).getSerializableExtra("bean")).partName);
        assertFalse(dialog.isShowing());
        // the age is kept: the next part opens its symptoms at once
        tap(body, 100, 170);
        // No dialog is awaited for this tap, so the Intent for the abdomen part must come straight
        // from the tap.
        assertEquals("腹部", ((PartsRes) next(guide).getSerializableExtra("bean")).partName);
    }

    @Test
    public void aSymptomDetailMustBeChecked() {
        Session.backend();
        // The symptom is built by hand with its id, part id and name, so the details screen can be
        // started alone, with the Intent's class set against the Robolectric application.
        SymptomRes pain = new SymptomRes();
        pain.id = "401";
        pain.partId = "4";
        pain.symName = "腹痛";
        Intent intent = new Intent().putExtra("bean", pain);
        HosGuideComplicationActivity details = start(HosGuideComplicationActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), HosGuideComplicationActivity.class));
        ListView rows = details.findViewById(R.id.lv);
        Session.await(() -> rows.getCount() == 3);
        // Pressing next with three rows loaded but none checked shows the symptom toast and starts
        // no activity.
        details.findViewById(R.id.next_tv).performClick();
        assertEquals("请选择您的症状", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void thePartListFollowsTheSex() {
        Session.backend();
        HosGuideActivity guide = start(HosGuideActivity.class, args(HosGuideActivity.class));
        // Switching to the body tab shows the part list, which holds the first checked name before
        // the sex button is pressed.
        guide.findViewById(R.id.tab_body_tv).performClick();
        ListView parts = guide.findViewById(R.id.lv);
        Session.await(() -> parts.getCount() > 0);
        assertTrue(names(parts).contains("男性生殖"));
        // A single press of the sex button rebuilds the list on the same ListView: one name
        // appears and the other is gone, both checked without a wait.
        guide.findViewById(R.id.pat_sex_iv).performClick();
        assertTrue(names(parts).contains("盆腔"));
        assertFalse(names(parts).contains("男性生殖"));
    }

    private static String names(ListView list) {
        // Joins the partName of each PartsRes item, each followed by a comma, and skips items of
        // any other type, so callers can use contains on one string.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PartsRes) {
                names.append(((PartsRes) item).partName).append(',');
            }
        }
        return names.toString();
    }
}
