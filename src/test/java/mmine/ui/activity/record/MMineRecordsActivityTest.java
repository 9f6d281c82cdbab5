/*
 * Tests the health record screens: the records list, the detail screen that adds, changes or
 * deletes a record, and the history editor. The detail screen's mode comes from its arg0 extra,
 * add or modify. The history editor takes its type from arg0 as well. Tests write through the
 * screens, then check both the backend table and the list. The list keeps a header at position 0,
 * so its item count is records plus one. The list helper measures and lays out the RecyclerView so
 * that getChildAt returns rows to click or read.
 */
package mmine.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import backend.Session;
import mmine.MMineTests;
import mmine.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import modulebase.net.res.pat.UserPat;
import modulebase.ui.view.dialog.HintDialog;

/** Keep health records; edit past, family and allergy history. */
@RunWith(RobolectricTestRunner.class)
public class MMineRecordsActivityTest {

    /** The stand-in's records of this user. */
    private List<ObjectNode> records(UserPat user) {
        // Filters the records table by patId; index 0 is only read once a test has created its
        // single record.
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode record : Session.backend().state().table("mmine.records").values()) {
            if (user.id.equals(record.path("patId").asText())) {
                mine.add(record);
            }
        }
        return mine;
    }

    /**
     * Builds the detail screen in add mode with the text typed in but not yet submitted.
     */
    private MMineRecordDetailActivity add(String text) {
        Intent add = new Intent().putExtra("arg0", "add");
        MMineRecordDetailActivity detail = Robolectric.buildActivity(MMineRecordDetailActivity.class, add).setup().get();
        ((EditText) detail.findViewById(R.id.record_context_et)).setText(text);
        return detail;
    }

    /** The screen's list, laid out: the header, then one row a record. */
    private RecyclerView list(MMineRecordsActivity activity, int rows) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // rows counts the header too: 1 means no records, 2 means one record.
        Session.await(() -> rv.getAdapter().getItemCount() == rows);
        // An explicit measure and a layout at 1000 by 4000 pixels create the child views. Without
        // them getChildAt has nothing to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void recordWithPhotoIsAddedAndListed() throws Exception {
        UserPat user = MMineTests.login("13900000201");
        MMineRecordsActivity list = Robolectric.buildActivity(MMineRecordsActivity.class).setup().get();
        // Waiting for the header alone makes sure the first load has finished before the add.
        list(list, 1);

        list.findViewById(R.id.record_add_btn).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("arg0"));
        MMineRecordDetailActivity detail = Robolectric.buildActivity(MMineRecordDetailActivity.class, add).setup().get();
        ((EditText) detail.findViewById(R.id.record_context_et)).setText("发热三天，已服退烧药");
        detail.findViewById(res.R.id.lmages_view).performClick();
        MMineTests.choosePhoto(detail, res.R.id.photo_camera_tv);
        // takePhoto returns the captured file, and its upload is awaited before submit so the
        // record gets one attachment id.
        MMineTests.awaitUpload(MMineTests.takePhoto(detail));
        detail.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // The add screen finishes after the success toast, and the backend row holds the text and
        // one attachment id.
        assertTrue(detail.isFinishing());
        assertEquals("发热三天，已服退烧药", records(user).get(0).path("medContent").asText());
        assertEquals(1, records(user).get(0).path("attaIds").size());
        // the list screen shows it at once
        RecyclerView rv = list(list, 2);
        // Child 1 is the first record row after the header. It shows the new record although the
        // list screen was not rebuilt.
        assertEquals("发热三天，已服退烧药", ((TextView) rv.getChildAt(1).findViewById(R.id.record_context_tv)).getText().toString());
    }

    @Test
    public void ownRecordIsChangedThenDeleted() {
        UserPat user = MMineTests.login("13900000202");
        // The record is created through a bare add-mode screen and awaited in the table before the
        // list is built, so it appears on the first load.
        add("初诊").findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> records(user).size() == 1);
        MMineRecordsActivity list = Robolectric.buildActivity(MMineRecordsActivity.class).setup().get();

        // Clicking the record row opens the detail in modify mode, prefilled with the stored text.
        list(list, 2).getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("modify", open.getStringExtra("arg0"));
        MMineRecordDetailActivity detail = Robolectric.buildActivity(MMineRecordDetailActivity.class, open).setup().get();
        assertEquals("初诊", ((EditText) detail.findViewById(R.id.record_context_et)).getText().toString());
        ((EditText) detail.findViewById(R.id.record_context_et)).setText("复诊，症状好转");
        detail.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("复诊，症状好转", records(user).get(0).path("medContent").asText());
        // The list built before the change shows the changed text.
        assertEquals("复诊，症状好转", ((TextView) list(list, 2).getChildAt(1).findViewById(R.id.record_context_tv)).getText().toString());

        // The same open intent builds a second detail screen for the delete path.
        MMineRecordDetailActivity again = Robolectric.buildActivity(MMineRecordDetailActivity.class, open).setup().get();
        again.findViewById(R.id.del_record_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
        // The delete button shows a HintDialog, and onDialogBack(0, 2) answers it as confirmed.
        // The record then leaves the table and the list falls back to the header alone.
        again.onDialogBack(0, 2);
        Session.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(records(user).isEmpty());
        list(list, 1);
    }

    @Test
    public void emptyRecordIsRefused() {
        UserPat user = MMineTests.login("13900000203");
        MMineRecordDetailActivity detail = add("");

        // Empty text is refused at once: the toast is read with no wait, and nothing is stored.
        detail.findViewById(res.R.id.bar_right_tv).performClick();

        assertEquals("请输入病历详情", ShadowToast.getTextOfLatestToast());
        assertTrue(records(user).isEmpty());
    }

    @Test
    public void pastHistoryIsSavedAndShown() {
        UserPat user = MMineTests.login("13900000204");
        MMineRecordsActivity list = Robolectric.buildActivity(MMineRecordsActivity.class).setup().get();
        RecyclerView rv = list(list, 1);

        // The past-history entry sits in the list header and is found through the laid-out
        // RecyclerView.
        rv.findViewById(R.id.history_past_ll).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // arg0 "1" selects past history, which sets the prompt label the editor shows.
        assertEquals("1", edit.getStringExtra("arg0"));
        MMineRecordHistoryActivity history = Robolectric.buildActivity(MMineRecordHistoryActivity.class, edit).setup().get();
        assertEquals("请输入既往史", ((TextView) history.findViewById(R.id.type_name_tv)).getText().toString());
        ((EditText) history.etLayout.getChildAt(0)).setText("高血压五年");
        // Submit saves the text typed into etLayout's first child.
        history.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(history::isFinishing);

        // Histories are keyed by the user id, with the past history under pastHistory.
        assertEquals("高血压五年", Session.backend().state().table("mmine.histories").get(user.id).path("pastHistory").asText());
        // After the editor finishes, the list screen's historyPastTv shows the saved text.
        assertEquals("高血压五年", list.historyPastTv.getText().toString());
    }
}
