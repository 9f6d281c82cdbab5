/*
 * Opens a knowledge post's detail screen by its id in arg0 and checks likes and listens against
 * the backend's KNOWLEDGE and LIKES tables. A like by a logged-in user raises the count by one,
 * marks the praise view selected and is stored on the post. Clicking the voice item raises readNum
 * by one. A like already stored for the user and post blocks a second like with a toast.
 */
package dranodor.ui.activity.know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import backend.DranodorDocServices;
import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A knowledge post and its like; a post is liked once. */
@RunWith(RobolectricTestRunner.class)
public class MDocKnowDetailActivityTest {

    /**
     * Builds the intent with the post id as arg0 and runs the activity through Robolectric's
     * setup(), so it is created, started and resumed before any view is read.
     */
    private static MDocKnowDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocKnowDetailActivity.class).putExtra("arg0", id);
        return Robolectric.buildActivity(MDocKnowDetailActivity.class, intent).setup().get();
    }

    @Test
    public void likesAPost() {
        // Likes are tied to the logged-in user, so this test logs in before opening the post.
        Session.login("13900001451", "pwd");
        MDocKnowDetailActivity activity = open("802");
        TextView praise = activity.findViewById(R.id.msg_praise_tv);
        // Waiting on the like count makes sure the post has loaded before its title, author and
        // listen count are checked.
        Session.await(() -> "8".contentEquals(praise.getText()));
        assertEquals("冬季如何保护心脏", ((TextView) activity.findViewById(R.id.doc_say_title_tv)).getText().toString());
        assertEquals("张明", ((TextView) activity.findViewById(R.id.doc_name_tv)).getText().toString());
        assertEquals("21人听过", ((TextView) activity.findViewById(R.id.msg_sees_tv)).getText().toString());

        praise.performClick();
        Session.await(() -> "9".contentEquals(praise.getText()));
        assertTrue(praise.isSelected());
        // The count is checked on the backend's own record too, not only on the screen: 8 + 1 = 9.
        assertEquals(9, Session.backend().state().table(DranodorDocServices.KNOWLEDGE).get("802").path("likes").asInt());
    }

    @Test
    public void listeningCountsARead() {
        Session.backend();
        MDocKnowDetailActivity activity = open("801");
        TextView heard = activity.findViewById(R.id.msg_sees_tv);
        Session.await(() -> "30人听过".contentEquals(heard.getText()));

        // Clicking the voice item counts one listen: 30 becomes 31 on screen and in the post's
        // readNum.
        activity.findViewById(R.id.mag_voice_il).performClick();
        Session.await(() -> "31人听过".contentEquals(heard.getText()));
        assertEquals(31, Session.backend().state().table(DranodorDocServices.KNOWLEDGE).get("801").path("readNum").asInt());
    }

    @Test
    public void aLikedPostIsNotLikedAgain() {
        Session.login("13900001452", "pwd");
        // Seeds a like for this user and post 803, keyed as user and post id joined by "|", before
        // the screen opens.
        Session.backend().state().table(DranodorDocServices.LIKES).put("13900001452|803", JsonNodeFactory.instance.objectNode());
        MDocKnowDetailActivity activity = open("803");
        TextView praise = activity.findViewById(R.id.msg_praise_tv);
        // Selected means the screen has read the existing like.
        Session.await(praise::isSelected);

        praise.performClick();
        // The refusal toast appears right after the click, without waiting, and the count stays at
        // 3.
        assertEquals("您已点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("3", praise.getText().toString());
    }
}
