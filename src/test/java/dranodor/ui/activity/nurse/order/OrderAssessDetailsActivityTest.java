/*
 * Opens PATIENT's served order 7004 and waits until its link to the assessment appears. The test
 * clicks the link and starts the assessment screen from the click's intent. It then waits for the
 * result and checks the result, the description, the assessing nurse and that the image section is
 * shown.
 */
package dranodor.ui.activity.nurse.order;

import static dranodor.HosTesting.PATIENT;
import static dranodor.HosTesting.login;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import dranodor.R;

/** A served order's assessment by the nursing team. */
@RunWith(RobolectricTestRunner.class)
public class OrderAssessDetailsActivityTest {

    @Test
    public void readsTheAssessment() {
        login(PATIENT);
        NursingOrderDetailsActivity details = start(NursingOrderDetailsActivity.class, "伤口换药", "7004");
        View assess = details.findViewById(R.id.assert_details_tv);
        // The link becomes visible only once the order has loaded with an assessment, so clicking
        // it earlier would do nothing.
        Session.await(() -> assess.getVisibility() == View.VISIBLE);

        assess.performClick();
        OrderAssessDetailsActivity activity = start(OrderAssessDetailsActivity.class, next(details));
        TextView result = activity.findViewById(R.id.assess_res_tv);
        // The assessment is fetched after the screen opens, so the test waits for the result text
        // before it checks the other fields.
        Session.await(() -> result.getText().length() > 0);
        assertEquals("通过", result.getText().toString());
        assertEquals("伤口无感染，可上门换药", ((TextView) activity.findViewById(R.id.assess_res_describe_tv)).getText().toString());
        assertEquals("赵敏", ((TextView) activity.findViewById(R.id.assess_doc_name_tv)).getText().toString());
        // The assessment has images, so their section is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.assess_res_img_ll).getVisibility());
    }
}
