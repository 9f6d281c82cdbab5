/*
 * Robolectric tests for the rating screen, which takes an id as "arg0" and a kind as "arg1":
 * "ONE2ONEPIC" for a consult or "NURSE" for a nursing order. open seeds an ended consult with
 * status "4" and waits until four rating tags are shown. Tests submit through the bar's right
 * button and then read the backend tables: a rated consult moves to "6" and gains a comment whose
 * moudleId is its id, a rated nursing order moves from "WAIT_COMMENT" to "FINISH", a missing score
 * leaves the status unchanged, and a low score offers the service phone dialog.
 */
package brirolin.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import brirolin.Consults;
import brirolin.R;
import brirolin.ui.view.tagflowlayout.TagFlowLayout;

/** Rate a consult or a nursing order. */
@RunWith(RobolectricTestRunner.class)
public class BriroLinEvaluate2ActivityTest {

    private static BriroLinEvaluate2Activity open(String mobile, ObjectNode[] consult) {
        Session.login(mobile, "123456");
        consult[0] = Consults.seed("ONE2ONEPIC", "4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriroLinEvaluate2Activity.class)
                .putExtra("arg0", consult[0].path("id").asText()).putExtra("arg1", "ONE2ONEPIC");
        BriroLinEvaluate2Activity activity = Robolectric.buildActivity(BriroLinEvaluate2Activity.class, intent).setup().get();
        TagFlowLayout tags = activity.findViewById(R.id.tgl_access_item);
        // The tags arrive asynchronously; waiting for four children keeps getChildAt(1) in the
        // tests valid.
        Session.await(() -> tags.getChildCount() == 4);
        return activity;
    }

    @Test
    public void ratesAConsultWithTagsAndText() {
        ObjectNode[] consult = new ObjectNode[1];
        BriroLinEvaluate2Activity activity = open("13917010021", consult);

        ((RatingBar) activity.findViewById(R.id.access_rb)).setRating(4);
        // The label follows the rating at once, with no await: a rating of 4 reads "比较满意".
        assertEquals("比较满意", ((TextView) activity.findViewById(R.id.access_tv)).getText().toString());
        TagFlowLayout tags = activity.findViewById(R.id.tgl_access_item);
        // Selecting the second tag puts its text before the typed text, so with "很耐心" typed the
        // stored content is "解答专业,很耐心", joined by a comma.
        tags.getChildAt(1).performClick();
        ((TextView) activity.findViewById(R.id.count_num_content_et)).setText("很耐心");
        activity.findViewById(R.id.bar_right_tv).performClick();

        // The activity finishes after the submission returns, so isFinishing marks the point where
        // the tables have been updated.
        Session.await(activity::isFinishing);
        assertEquals("6", consult[0].path("consultStatus").asText());
        JsonNode comment = null;
        // The last comment whose moudleId matches wins; if none matches, comment stays null and
        // the next line throws a NullPointerException.
        for (JsonNode c : Session.backend().state().table("comments").values()) {
            if (consult[0].path("id").asText().equals(c.path("moudleId").asText())) {
                comment = c;
            }
        }
        assertEquals("解答专业,很耐心", comment.path("content").asText());
        // A rating of 4 stars is stored as a score of 8.
        assertEquals(8, comment.path("score").asInt());
    }

    @Test
    public void ratingANursingOrderClosesIt() {
        Session.login("13917010024", "123456");
        // The order's owner is the mobile number used to log in, and it starts in "WAIT_COMMENT".
        ObjectNode order = JsonNodeFactory.instance.objectNode().put("id", Session.backend().state().newId())
                .put("owner", "13917010024").put("appointmentStatus", "WAIT_COMMENT");
        Session.backend().state().table("nurseOrders").put(order.path("id").asText(), order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriroLinEvaluate2Activity.class)
                .putExtra("arg0", order.path("id").asText()).putExtra("arg1", "NURSE");
        BriroLinEvaluate2Activity activity = Robolectric.buildActivity(BriroLinEvaluate2Activity.class, intent).setup().get();

        ((RatingBar) activity.findViewById(R.id.access_rb)).setRating(5);
        activity.findViewById(R.id.bar_right_tv).performClick();
        Session.await(activity::isFinishing);
        assertEquals("FINISH", order.path("appointmentStatus").asText());
    }

    @Test
    public void noScoreAsksForOne() {
        ObjectNode[] consult = new ObjectNode[1];
        BriroLinEvaluate2Activity activity = open("13917010022", consult);

        // With no rating set, the click toasts "请评分" synchronously, so no await is needed, and the
        // status stays "4".
        activity.findViewById(R.id.bar_right_tv).performClick();

        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        assertEquals("4", consult[0].path("consultStatus").asText());
    }

    @Test
    public void aLowScoreOffersTheServicePhone() {
        ObjectNode[] consult = new ObjectNode[1];
        BriroLinEvaluate2Activity activity = open("13917010023", consult);

        ((RatingBar) activity.findViewById(R.id.access_rb)).setRating(1);
        // At a rating of 1, unfair_tv opens a dialog showing the service phone number; the test
        // waits until that dialog is showing.
        activity.findViewById(R.id.unfair_tv).performClick();

        Session.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0571-80000000", ((TextView) dialog.findViewById(R.id.call_phone_number_tv)).getText().toString());
    }
}
