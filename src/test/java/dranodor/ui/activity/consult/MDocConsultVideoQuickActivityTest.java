/*
 * Robolectric test of the video consult request form. It is opened with the doctor id in "arg0"
 * and the name in "arg1", and logged in through the quick-form test's loginPatient helper. After
 * the hoped-for time and the message are filled in and sent, it finds the stored consult by its
 * content and checks the type, doctor, time and fee. It also checks that the pay screen is started
 * next.
 */
package dranodor.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.DranodorConsultServices;
import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Request a video consult with a doctor. */
@RunWith(RobolectricTestRunner.class)
public class MDocConsultVideoQuickActivityTest {

    @Test
    public void requestsAVideoConsult() {
        // Reuses the helper so the account has the id card that the form needs.
        MDocConsultQuickActivityTest.loginPatient("13900001411");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocConsultVideoQuickActivity.class)
                .putExtra("arg0", "202").putExtra("arg1", "陈静");
        MDocConsultVideoQuickActivity activity = Robolectric.buildActivity(MDocConsultVideoQuickActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.video_date_et)).setText("周二上午");
        ((EditText) activity.findViewById(R.id.consult_msg_et)).setText("月经不调想视频问诊");
        activity.findViewById(R.id.bar_right_tv).performClick();
        // The activity finishing marks the consult as stored, so the table scan below sees it.
        Session.await(activity::isFinishing);

        ObjectNode found = null;
        // Unlike consultOf, this loop keeps the last matching row. The content is unique, so the
        // result is the same.
        for (ObjectNode c : Session.backend().state().table(DranodorConsultServices.CONSULTS).values()) {
            if ("月经不调想视频问诊".equals(c.path("consultContent").asText())) {
                found = c;
            }
        }
        assertEquals("mhos.ui.activity.pay.PayConsultActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("VIDEO", found.path("consultType").asText());
        assertEquals("202", found.path("docId").asText());
        assertEquals("周二上午", found.path("hopeTime").asText());
        // The 8000 fee is not given by the test, so it comes from doctor 202's settings on the
        // backend.
        assertEquals(8000, found.path("payFee").asInt());
    }
}
