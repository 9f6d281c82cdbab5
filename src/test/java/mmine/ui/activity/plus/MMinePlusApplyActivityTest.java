/*
 * Exercises the extra-slot request flow: the request screen, the list of requests and the request
 * detail. The request screen is built with a doctor passed as the bean extra, and the apply helper
 * types the description. Each test submits with the title bar's right button. It then checks what
 * the backend stored, using the plus table filtered by patient. Submission is asynchronous, so
 * tests wait for the activity to finish or for the table size. A two-character description is
 * refused with a toast, and nothing is stored.
 */
package mmine.ui.activity.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import backend.LorrizoServices;
import backend.Session;
import mmine.MMineTests;
import mmine.R;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.pat.UserPat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Request an extra slot from a doctor; track the requests. */
@RunWith(RobolectricTestRunner.class)
public class MMinePlusApplyActivityTest {

    /**
     * Collects every plus row whose patId is this user's id, in table iteration order. Tests read
     * index 0 only once a single request exists.
     */
    private List<ObjectNode> requests(UserPat user) {
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode plus : Session.backend().state().table("mmine.plus").values()) {
            if (user.id.equals(plus.path("patId").asText())) {
                mine.add(plus);
            }
        }
        return mine;
    }

    /**
     * The doctor goes in as a DocRes under the bean extra with id 101, and the stored request's
     * docId must echo it.
     */
    private MMinePlusApplyActivity apply(String description) {
        DocRes doc = new DocRes();
        doc.id = "101";
        doc.docName = "张明";
        MMinePlusApplyActivity activity = Robolectric.buildActivity(MMinePlusApplyActivity.class,
                new Intent().putExtra("bean", doc)).setup().get();
        ((EditText) activity.findViewById(R.id.pat_ill_et)).setText(description);
        return activity;
    }

    @Test
    public void requestWithPhotoGoesToTheDoctor() throws Exception {
        UserPat user = MMineTests.login("13900000501");
        MMinePlusApplyActivity activity = apply("反复头痛两周，血压偏高，想复诊调整用药");
        assertEquals("张明", ((TextView) activity.findViewById(R.id.doc_name_tv)).getText().toString());
        // By default the screen shows the logged-in account's own patient.
        assertTrue(((TextView) activity.findViewById(R.id.pat_name_tv)).getText().toString().contains("张三"));

        // Tapping the images view opens the photo chooser; choosing the album and an image starts
        // an upload.
        activity.findViewById(res.R.id.lmages_view).performClick();
        MMineTests.choosePhoto(activity, res.R.id.photo_album_tv);
        MMineTests.pickFromAlbum(activity);
        // the picked image is copied into the cache's images folder and uploaded from there
        MMineTests.awaitUpload(new java.io.File(activity.getCacheDir(), "images").listFiles()[0]);
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        // The screen finishes itself after a successful submit, which is the sign the request was
        // accepted.
        Session.await(activity::isFinishing);

        ObjectNode sent = requests(user).get(0);
        assertEquals("101", sent.path("docId").asText());
        assertEquals(user.patRecord.id, sent.path("compatId").asText());
        // A new request starts in APPLYING. With no other patient picked, compatId is the
        // logged-in patient's record id.
        assertEquals("APPLYING", sent.path("numStatus").asText());
        assertEquals(1, sent.path("attaList").size());
    }

    @Test
    public void requestForAnAddedPatient() {
        UserPat user = MMineTests.login("13900000504");
        // A second patient is added to this account directly in backend state; the request must
        // carry the returned node's id.
        ObjectNode li = LorrizoServices.addPatient(Session.backend().state(),
                Session.backend().state().accounts.get("13900000504"), "李四", "330106199003071236", "13800000001");
        MMinePlusApplyActivity activity = apply("咳嗽一个月，夜间加重，想请医生加号");

        // The switch button opens a popup listing the account's patients. Item 1 is clicked, and
        // the asserts show that it is the added patient.
        activity.findViewById(R.id.pat_cut_tv).performClick();
        Session.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(activity::isFinishing);

        assertEquals(li.path("id").asText(), requests(user).get(0).path("compatId").asText());
        assertEquals("李四", requests(user).get(0).path("compatName").asText());
    }

    @Test
    public void shortDescriptionIsRefused() {
        UserPat user = MMineTests.login("13900000502");
        MMinePlusApplyActivity activity = apply("头痛");

        // The refusal is synchronous, so the toast is read right after the click with no wait, and
        // the table stays empty.
        activity.findViewById(res.R.id.bar_right_tv).performClick();

        assertEquals("请输入10字以上的病情描述", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(user).isEmpty());
    }

    @Test
    public void requestsAreListedAndOpened() {
        UserPat user = MMineTests.login("13900000503");
        apply("咳嗽一个月，夜间加重，想请医生加号").findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> requests(user).size() == 1);

        // The list screen loads the current login's requests; the wait is for exactly one row.
        MMinePlusActivity list = Robolectric.buildActivity(MMinePlusActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // Clicking the row view starts the detail screen with the request id in arg1 and the
        // string true in arg2.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(requests(user).get(0).path("id").asText(), open.getStringExtra("arg1"));
        assertEquals("true", open.getStringExtra("arg2"));

        MMInePlusDetailActivity detail = Robolectric.buildActivity(MMInePlusDetailActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.plus_state_tv);
        // The detail loads asynchronously, so its state text is awaited.
        Session.await(() -> "申请中...".equals(state.getText().toString()));
        assertEquals("张明", ((TextView) detail.findViewById(R.id.doc_name_tv)).getText().toString());
        // Opening the detail marks the request as read: the row gains a non-null patReadTime.
        assertTrue(requests(user).get(0).hasNonNull("patReadTime"));
    }
}
