/*
 * Robolectric tests for the video consult screen. open logs in, seeds a running "VIDEO" consult
 * whose consultTime lies five minutes ahead, opens the screen with its id as "arg0", and waits
 * until the video button reads "进入视频". The seeded node is handed back through a one-element array,
 * so each test gets both the activity and the consult. One test follows the button into the video
 * room activity; the other ends the consult through the bar button and its confirmation dialog.
 */
package brirolin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import mvideo.ui.activity.video.T3RoomPortraitActivity;

/** Hold a video consult; end it. */
@RunWith(RobolectricTestRunner.class)
public class BriroLinDetailsVideoActivityTest {

    /** A running video consult, the video set for five minutes from now. */
    private static BriroLinDetailsVideoActivity open(String mobile, ObjectNode[] consult) {
        Session.login(mobile, "123456");
        consult[0] = Consults.seed("VIDEO", "3");
        // 5 * 60000L is 300000 ms, five minutes in epoch milliseconds; the L suffix keeps the
        // product a long before it is added to currentTimeMillis.
        consult[0].put("consultTime", System.currentTimeMillis() + 5 * 60000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriroLinDetailsVideoActivity.class)
                .putExtra("arg0", consult[0].path("id").asText());
        BriroLinDetailsVideoActivity activity = Robolectric.buildActivity(BriroLinDetailsVideoActivity.class, intent).setup().get();
        TextView video = activity.findViewById(R.id.video_key_video_tv);
        Session.await(() -> "进入视频".equals(video.getText().toString()));
        return activity;
    }

    @Test
    public void entersTheVideoRoom() {
        ObjectNode[] consult = new ObjectNode[1];
        BriroLinDetailsVideoActivity activity = open("13917010011", consult);

        activity.findViewById(R.id.video_key_video_tv).performClick();
        // The room activity is started only after a request returns, so the test waits for an
        // intent to be recorded before popping it.
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(T3RoomPortraitActivity.class.getName(), room.getComponent().getClassName());
        // The intent must carry the roomNo that the backend stored in "videoRooms" under the
        // consult's id.
        String roomNo = Session.backend().state().table("videoRooms").get(consult[0].path("id").asText())
                .path("roomNo").asText();
        assertEquals(roomNo, room.getStringExtra("roomNo"));

        // Building the room activity from that intent shows the infra_video_unavailable toast and
        // finishes it at once in this test environment.
        Activity call = Robolectric.buildActivity(T3RoomPortraitActivity.class, room).setup().get();
        assertEquals(call.getString(res.R.string.infra_video_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void endsTheVideoConsult() {
        ObjectNode[] consult = new ObjectNode[1];
        BriroLinDetailsVideoActivity activity = open("13917010012", consult);

        // Same confirmation as the text consult: after the dialog's right button, option_1_ll
        // appears and the seeded consult's status becomes "4".
        activity.findViewById(R.id.bar_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();
        View options = activity.findViewById(R.id.option_1_ll);
        Session.await(() -> options.getVisibility() == View.VISIBLE);
        assertEquals("4", consult[0].path("consultStatus").asText());
    }
}
