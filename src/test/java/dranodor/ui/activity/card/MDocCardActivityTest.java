/*
 * Robolectric tests of a doctor's card screen, opened with the doctor id in "arg0" through open().
 * After the card loads they check its text fields, notices and list sizes. They also cover
 * following and unfollowing through a confirm dialog, and a consult popup whose confirm button
 * starts the matching form. A last test plays a voice note from a row and checks that tearing down
 * the activity leaves the shared MediaPlayerManager idle.
 */
package dranodor.ui.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.DranodorDocServices;
import com.library.baseui.util.media.MediaPlayerManager;
import backend.Session;
import dranodor.R;
import dranodor.ui.activity.consult.MDocConsultQuickActivity;
import dranodor.ui.activity.consult.MDocConsultVideoQuickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A doctor's card with its notices, picks and the extra slot he offers; following, and asking the doctor from its popup. */
@RunWith(RobolectricTestRunner.class)
public class MDocCardActivityTest {

    /**
     * Calls Session.backend() before building, so every test that opens through here has a
     * backend. The login test logs in first and then calls this.
     */
    private static MDocCardActivity open(String docId) {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocCardActivity.class).putExtra("arg0", docId);
        return Robolectric.buildActivity(MDocCardActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCardAndItsPicks() {
        MDocCardActivity activity = open("101");
        RecyclerView articles = activity.findViewById(R.id.mdco_card_article_rv);
        // The picks list holding three items is the sign that the card's later answer has arrived.
        // Only after that are the text fields and other lists read.
        Session.await(() -> articles.getAdapter().getItemCount() == 3);

        assertEquals("张明", ((TextView) activity.findViewById(R.id.mdoc_doc_name_tv)).getText().toString());
        assertEquals("市第一人民医院", ((TextView) activity.findViewById(R.id.mdoc_doc_hos_tv)).getText().toString());
        assertEquals("本周四下午参加学术会议，暂停门诊。", ((TextView) activity.findViewById(R.id.mdoc_notice_tv)).getText().toString());
        assertEquals("2月10日至2月17日停诊", ((TextView) activity.findViewById(R.id.mdoc_notice_stop_tv)).getText().toString());
        // The consult and knowledge lists are checked with plain asserts once the wait above has
        // passed, so they must already be filled by then.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.mdco_card_consult_rv)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.mdco_card_know_rv)).getAdapter().getItemCount());

        // For doctor 101 the extra slot button is visible, and tapping it starts the plus-apply
        // screen.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.card_plus_tv).getVisibility());
        activity.findViewById(R.id.card_plus_tv).performClick();
        assertEquals(mmine.ui.activity.plus.MMinePlusApplyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followsAndUnfollows() {
        // A logged-in account is needed here, since the follow tap only calls the backend when
        // someone is logged in.
        Session.login("13900000007", "pwd");
        MDocCardActivity activity = open("102");
        TextView doc = activity.findViewById(R.id.mdoc_doc_name_tv);
        Session.await(() -> "李华".contentEquals(doc.getText()));
        // the card's second answer (the picks) ends the loading; the follow waits for it
        ViewGroup root = (ViewGroup) doc.getRootView().findViewById(android.R.id.content);
        // Polls until the second child of the layout's root view is gone.
        Session.await(() -> ((ViewGroup) root.getChildAt(0)).getChildAt(1).getVisibility() == View.GONE);
        // Same "mobile|doctorId" key shape that the follow table uses in the article test.
        String key = "13900000007|102";

        // The first tap follows at once. The test waits for both the table row and the progress
        // dialog to close before the next tap, because a tap during loading could hit a stale
        // state.
        activity.findViewById(R.id.doc_card_focus_tv).performClick();
        Session.await(() -> Session.backend().state().table(DranodorDocServices.FOLLOWS).containsKey(key));
        Session.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // When a follow exists the tap shows a confirm dialog first. Its left button is what sends
        // the unfollow.
        activity.findViewById(R.id.doc_card_focus_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_left_tv).performClick();
        Session.await(() -> !Session.backend().state().table(DranodorDocServices.FOLLOWS).containsKey(key));
        Session.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps "consult", picks a kind in the popup and confirms; returns the form it opens. */
    private static Intent consult(MDocCardActivity activity, int kindId) {
        // Opening the popup may take a round trip, so the helper polls for a showing popup instead
        // of reading it right away.
        activity.findViewById(R.id.card_consult_doc_ll).performClick();
        Session.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.findViewById(kindId).performClick();
        content.findViewById(R.id.consult_confirm_tv).performClick();
        // Confirming must close the popup, otherwise the next consult() call could find this old
        // popup as the latest one.
        assertTrue(!popup.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void asksFromTheConsultPopup() {
        Session.login("13900001461", "pwd");
        MDocCardActivity activity = open("101");
        TextView doc = activity.findViewById(R.id.mdoc_doc_name_tv);
        Session.await(() -> "张明".contentEquals(doc.getText()));

        // The text kind starts the quick form with "1" as arg0 and the doctor id as arg1. These
        // are the same argument positions that MDocConsultQuickActivityTest passes by hand.
        Intent text = consult(activity, R.id.con_image_card);
        assertEquals(MDocConsultQuickActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("1", text.getStringExtra("arg0"));
        assertEquals("101", text.getStringExtra("arg1"));

        // The video kind passes the doctor id as arg0 and not arg1, because the video form takes
        // its own argument order.
        Intent video = consult(activity, R.id.con_video_card);
        assertEquals(MDocConsultVideoQuickActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("arg0"));
    }

    @Test
    public void leavingTheCardStopsThePostItPlays() {
        // Each media source reports 1000 ms of length, so the voice note has something to play
        // under Robolectric's shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocCardActivity.class).putExtra("arg0", "201");
        ActivityController<MDocCardActivity> card = Robolectric.buildActivity(MDocCardActivity.class, intent).setup();
        RecyclerView knows = card.get().findViewById(R.id.mdco_card_know_rv);
        Session.await(() -> knows.getAdapter().getItemCount() == 1);
        // The view type is read from the adapter so the voice row's layout is created, since only
        // that layout has the voice item.
        RecyclerView.ViewHolder row = knows.getAdapter().createViewHolder(knows, knows.getAdapter().getItemViewType(0));
        knows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.mag_voice_il).performClick();
        assertFalse(MediaPlayerManager.getInstance().isIdle());

        // The tear-down goes through pause, stop and destroy in that order. The idle check
        // afterwards shows that one of these steps releases the player.
        card.pause().stop().destroy();
        assertTrue(MediaPlayerManager.getInstance().isIdle());
    }
}
