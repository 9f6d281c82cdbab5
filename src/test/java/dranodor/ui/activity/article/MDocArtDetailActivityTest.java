/*
 * Robolectric tests of the article detail screen, which is opened with the article id in the
 * "arg0" extra. Each test logs in or calls Session.backend() before building the activity. open()
 * then waits until the doctor name is filled in, since that shows the article's data has arrived.
 * Following is checked in the backend's follow table. A logged-out tap and a missing article are
 * checked through the toasts they show.
 */
package dranodor.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.DranodorDocServices;
import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** From an article: follow its doctor; logged out, the screen asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class MDocArtDetailActivityTest {

    /**
     * Builds and sets up the screen for article 605, then blocks until the doctor name view has
     * text, so callers can tap right away.
     */
    private static MDocArtDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocArtDetailActivity.class).putExtra("arg0", "605");
        MDocArtDetailActivity activity = Robolectric.buildActivity(MDocArtDetailActivity.class, intent).setup().get();
        TextView doctor = activity.findViewById(R.id.doc_name_tv);
        // Without this wait, taps could reach the follow label before the asynchronous load has
        // filled it.
        Session.await(() -> doctor.getText().length() > 0);
        return activity;
    }

    @Test
    public void followsTheDoctor() {
        // The login must come before open(), so the screen loads with this account already set.
        Session.login("13900000008", "pwd");
        MDocArtDetailActivity activity = open();
        TextView focus = activity.findViewById(R.id.doc_focus_tv);
        assertEquals("+关注", focus.getText().toString());

        focus.performClick();
        // The label changing to "取消" marks the follow round trip as done, so the table check below
        // cannot run too early.
        Session.await(() -> "取消".contentEquals(focus.getText()));
        // Follow keys are the account's mobile and the doctor id joined by "|". Doctor 102 is the
        // author of article 605.
        assertTrue(Session.backend().state().table(DranodorDocServices.FOLLOWS).containsKey("13900000008|102"));
    }

    @Test
    public void loggedOutMustLogIn() {
        // Starts the backend with no login, so the follow tap below meets the logged-out branch.
        Session.backend();
        MDocArtDetailActivity activity = open();

        activity.findViewById(R.id.doc_focus_tv).performClick();

        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingWaitsForTheArticle() {
        Session.backend();
        // The id 999 matches no article, so the load ends with the not-found toast that the next
        // line waits for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocArtDetailActivity.class).putExtra("arg0", "999");
        MDocArtDetailActivity activity = Robolectric.buildActivity(MDocArtDetailActivity.class, intent).setup().get();
        Session.await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The right bar button opens the share popup even though the article never loaded.
        activity.findViewById(R.id.bar_right_tv).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // nothing to share yet: the pick is ignored instead of crashing the screen
        share.getContentView().findViewById(R.id.share_friend_tv).performClick();
    }
}
