/*
 * Robolectric tests of the chat with a followed doctor. ConsultRecords seeds a consult, a follow
 * and optionally a doctor message before the activity opens. open() passes a FollowDocpat that
 * carries only the follow id. Sent messages are read back through sent(), which filters the
 * backend chat table to the patient side of one follow and orders it by creation time. One test
 * sends text and an album picture; the other shows that the keyboard is hidden in favour of a tag
 * when the consult differs in its status.
 */
package dranodor.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.DranodorConsultServices;
import backend.Session;
import brirolin.net.res.docs.FollowDocpat;
import dranodor.ConsultRecords;
import dranodor.R;
import dranodor.net.res.chat.FollowMessage;

import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Chat with a followed doctor, text and pictures, once a consult with him is paid. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Only the id is set on the bean, so the screen must fetch the title and history itself.
     */
    private static ChatActivity open(String followId) {
        FollowDocpat follow = new FollowDocpat();
        follow.id = followId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("bean", follow);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Returns the messages of the given follow whose sender type is "PAT", oldest first. An empty
     * list means none have reached the backend yet.
     */
    private static List<ObjectNode> sent(String followId) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode m : Session.backend().state().table(DranodorConsultServices.CHATS).values()) {
            if (followId.equals(m.path("followDocpatId").asText()) && "PAT".equals(m.path("msgSenderType").asText())) {
                list.add(m);
            }
        }
        // Sorting by createTime makes index 0 the first thing the patient sent, whatever order the
        // table yields.
        list.sort(java.util.Comparator.comparingLong(m -> m.path("createTime").asLong()));
        return list;
    }

    @Test
    public void sendsTextAndAPicture() throws Exception {
        UserPat pat = Session.login("13900001441", "pwd");
        ConsultRecords.consult(pat, "101", "3", "血压高", 1000L);
        String followId = ConsultRecords.follow(pat, "101");
        // The doctor's message is the single history entry that the count wait below expects.
        ConsultRecords.doctorSays(followId, "101", "最近血压多少？");
        ChatActivity activity = open(followId);
        ListView list = activity.findViewById(R.id.list_lv);
        // Counts only data rows, leaving out list headers and footers. A count of 1 is the seeded
        // doctor message.
        Session.await(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        assertEquals("张明", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_key_board_layout).getVisibility());

        ((EditText) activity.findViewById(R.id.chat_input_et)).setText("140/90");
        activity.findViewById(R.id.chat_send_tv).performClick();
        // The row right after the doctor's message is the local copy of the text. It is added at
        // once, before the send completes.
        FollowMessage text = (FollowMessage) list.getItemAtPosition(list.getHeaderViewsCount() + 1);
        // sendType reaching 1 marks the send as acknowledged, after which the backend row can be
        // read.
        Session.await(() -> text.sendType == 1);
        assertEquals("140/90", sent(followId).get(0).path("msgContent").asText());

        activity.findViewById(R.id.chat_album_tv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // A real 2×2 JPEG is written, so the picture path has a decodable file to load.
        File image = File.createTempFile("chat", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", image);
        // Delivers the picked file's uri as the album result. That starts the upload and the
        // picture message.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Session.await(() -> sent(followId).size() == 2);
        ObjectNode picture = sent(followId).get(1);
        assertEquals("PIC", picture.path("msgType").asText());
        // The stored content is the uploaded file's address on the local backend, not the path of
        // the device file.
        assertEquals(true, picture.path("msgContent").asText().startsWith("http://127.0.0.1"));
    }

    @Test
    public void withoutAPaidConsultTheDoctorIsOnlyAsked() {
        UserPat pat = Session.login("13900001442", "pwd");
        // Differs from the first test only in the status argument, and this consult gets no doctor
        // message.
        ConsultRecords.consult(pat, "102", "0", "甲状腺结节", 1000L);
        ChatActivity activity = open(ConsultRecords.follow(pat, "102"));
        TextView tag = activity.findViewById(R.id.tag_tv);
        // The tag's text is set after the follow loads, so the test waits for it before checking
        // visibility.
        Session.await(() -> "咨询医生".contentEquals(tag.getText()));
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chat_key_board_layout).getVisibility());
    }
}
