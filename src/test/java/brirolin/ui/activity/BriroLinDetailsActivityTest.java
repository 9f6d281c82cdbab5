/*
 * Robolectric tests that drive the consult details screen against the backend state held by
 * Session. Each test logs in its own account, seeds a consult through Consults, opens the activity
 * with the consult id as "arg0", and waits with Session.await until the screen shows the state it
 * expects. The helpers open the screen, reach the chat adapter behind the list's header wrapper,
 * type and send a reply, and press the right button of the latest dialog. Assertions read both the
 * views and the seeded ObjectNode, whose fields (consultStatus, replyCount) are expected to change
 * in place after the screen's requests.
 */
package brirolin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.list.library.view.refresh.head.RefreshCustomList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import backend.State;
import brirolin.Consults;
import brirolin.R;
import brirolin.ui.adapter.ConsultChatAdapter;

/** Follow and reply to a text consult; end or cancel it (praising: ChoicenessPagerTest). */
@RunWith(RobolectricTestRunner.class)
public class BriroLinDetailsActivityTest {

    /**
     * Returns only once the patient name starts with "张", the first character of the name that
     * Consults.seed stores, so the details request has filled the header before any caller checks
     * views.
     */
    private static BriroLinDetailsActivity open(ObjectNode consult) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriroLinDetailsActivity.class)
                .putExtra("arg0", consult.path("id").asText());
        BriroLinDetailsActivity activity = Robolectric.buildActivity(BriroLinDetailsActivity.class, intent).setup().get();
        TextView patName = activity.findViewById(R.id.pat_name_tv);
        Session.await(() -> patName.getText().toString().startsWith("张"));
        return activity;
    }

    /**
     * The list holds header views, so its adapter is a HeaderViewListAdapter and the chat adapter
     * is reached through getWrappedAdapter; the cast throws if the list's adapter is ever
     * unwrapped.
     */
    private static ConsultChatAdapter chat(BriroLinDetailsActivity activity) {
        RefreshCustomList lv = activity.findViewById(R.id.lv);
        return (ConsultChatAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * The text is set before the click, so the activity reads the typed reply when send is
     * pressed.
     */
    private static void send(BriroLinDetailsActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.chat_input_et)).setText(text);
        activity.findViewById(R.id.chat_send_tv).performClick();
    }

    /**
     * Must follow the click that opens a confirmation dialog; otherwise getLatestDialog returns an
     * earlier dialog or null.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_right_tv).performClick();
    }

    /**
     * Status "3" consult with one picture attachment and one doctor message; the screen shows one
     * chat item, the consult text in its header and one image, and a sent reply becomes a second
     * item.
     */
    @Test
    public void followsAndRepliesToATextConsult() {
        Session.login("13917010001", "123456");
        State state = Session.backend().state();
        ObjectNode consult = Consults.seed("ONE2ONEPIC", "3");
        // The id of the one stored file is the only entry in attaIdList, which is why the header's
        // image list is expected to hold exactly one item.
        consult.putArray("attaIdList").add(state.storeFile("ct.png", "image/png", new byte[]{1}, "consult", "pic").id);
        Consults.message(consult, "DOC", "101", "建议先做头颅CT。");
        BriroLinDetailsActivity activity = open(consult);
        ConsultChatAdapter adapter = chat(activity);
        // Waits for the doctor's message to load as the only chat item before anything is read
        // from the adapter.
        Session.await(() -> adapter.getCount() == 1);

        assertEquals("建议先做头颅CT。", adapter.getItem(0).consultMessage.replyContent);
        RefreshCustomList lv = activity.findViewById(R.id.lv);
        // the list's own pull header comes first, then the consult's
        View head = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);
        assertEquals("最近总是头痛，需要做什么检查？", ((TextView) head.findViewById(R.id.consult_msg_tv)).getText().toString());
        // One image, matching the single id added to attaIdList above.
        assertEquals(1, ((RecyclerView) head.findViewById(R.id.lmages_rv)).getAdapter().getItemCount());

        send(activity, "好的，谢谢医生");
        // The reply is awaited with sendType 0, while the empty-reply test expects 2 for a reply
        // that failed.
        Session.await(() -> adapter.getCount() == 2 && adapter.getItem(1).consultMessage.sendType == 0);
        assertEquals("好的，谢谢医生", adapter.getItem(1).consultMessage.replyContent);
        // replyCount is read from the seeded node, so the backend's reply handling must update
        // that same node.
        assertEquals("1", consult.path("replyCount").asText());
    }

    @Test
    public void anEmptyReplyShowsTheMessageAndFails() {
        Session.login("13917010002", "123456");
        BriroLinDetailsActivity activity = open(Consults.seed("ONE2ONEPIC", "3"));
        ConsultChatAdapter adapter = chat(activity);

        send(activity, "   ");
        Session.await(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, adapter.getItem(adapter.getCount() - 1).consultMessage.sendType);
    }

    @Test
    public void endsARunningConsult() {
        Session.login("13917010003", "123456");
        ObjectNode consult = Consults.seed("ONE2ONEPIC", "3");
        BriroLinDetailsActivity activity = open(consult);

        activity.findViewById(R.id.bar_right_tv).performClick();
        confirm();
        View evaluate = activity.findViewById(R.id.option_evaluate_ll);
        Session.await(() -> evaluate.getVisibility() == View.VISIBLE);
        assertEquals("4", consult.path("consultStatus").asText());

        activity.findViewById(R.id.option_evaluate_tv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BriroLinEvaluate2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(consult.path("id").asText(), next.getStringExtra("arg0"));
    }

    @Test
    public void cancelsAnUnpaidConsult() {
        Session.login("13917010004", "123456");
        ObjectNode consult = Consults.seed("ONE2ONEPIC", "0");
        BriroLinDetailsActivity activity = open(consult);

        activity.findViewById(R.id.option_cancel_tv).performClick();
        confirm();
        View cancelled = activity.findViewById(R.id.consult_cancel_ll);
        Session.await(() -> cancelled.getVisibility() == View.VISIBLE);
        assertEquals("-1", consult.path("consultStatus").asText());
    }

    @Test
    public void anotherPatientsOwnConsultIsRefused() {
        Session.login("13917010007", "123456");
        ObjectNode consult = Consults.seed("ONE2ONEPIC", "3");
        Session.login("13917010008", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriroLinDetailsActivity.class)
                .putExtra("arg0", consult.path("id").asText());
        Robolectric.buildActivity(BriroLinDetailsActivity.class, intent).setup();

        Session.await(() -> "无权查看该咨询".equals(ShadowToast.getTextOfLatestToast()));
    }
}
