package dranodor.ui.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.DranodorDocServices;
import backend.Session;
import dranodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 7: a doctor's card with its notices and picks; following and unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class MDocCardActivityTest {

    private static MDocCardActivity open(String docId) {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocCardActivity.class).putExtra("arg0", docId);
        return Robolectric.buildActivity(MDocCardActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCardAndItsPicks() {
        MDocCardActivity activity = open("101");
        RecyclerView articles = activity.findViewById(R.id.mdco_card_article_rv);
        Session.await(() -> articles.getAdapter().getItemCount() == 3);

        assertEquals("张明", ((TextView) activity.findViewById(R.id.mdoc_doc_name_tv)).getText().toString());
        assertEquals("市第一人民医院", ((TextView) activity.findViewById(R.id.mdoc_doc_hos_tv)).getText().toString());
        assertEquals("本周四下午参加学术会议，暂停门诊。", ((TextView) activity.findViewById(R.id.mdoc_notice_tv)).getText().toString());
        assertEquals("2月10日至2月17日停诊", ((TextView) activity.findViewById(R.id.mdoc_notice_stop_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.mdco_card_consult_rv)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.mdco_card_know_rv)).getAdapter().getItemCount());
    }

    @Test
    public void followsAndUnfollows() {
        Session.login("13900000007", "pwd");
        MDocCardActivity activity = open("102");
        TextView doc = activity.findViewById(R.id.mdoc_doc_name_tv);
        Session.await(() -> "李华".contentEquals(doc.getText()));
        String key = "13900000007|102";

        activity.findViewById(R.id.doc_card_focus_tv).performClick();
        Session.await(() -> Session.backend().state().table(DranodorDocServices.FOLLOWS).containsKey(key));
        Session.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.doc_card_focus_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_left_tv).performClick();
        Session.await(() -> !Session.backend().state().table(DranodorDocServices.FOLLOWS).containsKey(key));
        Session.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
