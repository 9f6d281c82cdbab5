/*
 * Drives the record-copy application from the purpose list to the copy form and its submission,
 * reading the result straight from the backend's mmine.applies table. Photos of the two ID sides
 * are supplied through the MMineTests helpers, which tap the album option and answer the picker
 * with an image file. An upload counts as done once its delete icon shows. The first test picks
 * window pickup and checks the stored application, the second uploads both sides back to back, and
 * the third expects a toast and no stored application when no address is chosen.
 */
package mmine.ui.activity.mailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Session;
import mmine.MMineTests;
import mmine.R;
import modulebase.net.res.pat.UserPat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order record copies by mail. */
@RunWith(RobolectricTestRunner.class)
public class CaseApplyActivityTest {

    /**
     * Searches every stored application for the one whose patId equals the user's id, and returns
     * null when the user has submitted none.
     */
    private ObjectNode applyOf(UserPat user) {
        for (ObjectNode apply : Session.backend().state().table("mmine.applies").values()) {
            if (user.id.equals(apply.path("patId").asText())) {
                return apply;
            }
        }
        return null;
    }

    /**
     * side is the upload view to tap, and deleteIcon is the view that becomes visible once that
     * side's photo has been uploaded.
     */
    private void upload(CopyApplyActivity activity, int side, int deleteIcon) throws Exception {
        activity.findViewById(side).performClick();
        MMineTests.choosePhoto(activity, res.R.id.photo_album_tv);
        MMineTests.pickFromAlbum(activity);
        Session.await(() -> activity.findViewById(deleteIcon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void copiesAreOrderedForWindowPickup() throws Exception {
        UserPat user = MMineTests.login("13900000701");
        CaseApplyActivity caseApply = Robolectric.buildActivity(CaseApplyActivity.class).setup().get();
        RecyclerView purposes = caseApply.findViewById(R.id.rclPurpose);
        // Three purposes must load before one is tapped.
        Session.await(() -> purposes.getAdapter().getItemCount() == 3);
        // Measuring and laying out by hand gives the RecyclerView its row views, so getChildAt(0)
        // has a view to click.
        purposes.measure(0, 0);
        purposes.layout(0, 0, 1000, 1000);
        purposes.getChildAt(0).findViewById(R.id.tvPurpose).performClick();
        caseApply.findViewById(R.id.tvNext).performClick();
        Intent next = shadowOf(caseApply).getNextStartedActivity();
        // The chosen purpose and the record types go on to the next screen as JSON array strings
        // in arg0 and arg1.
        assertEquals("[\"报销\"]", next.getStringExtra("arg0"));
        assertEquals("[\"病案首页\",\"出院记录\",\"费用清单\"]", next.getStringExtra("arg1"));

        CopyApplyActivity copy = Robolectric.buildActivity(CopyApplyActivity.class, next).setup().get();
        TextView careful = copy.findViewById(R.id.tvCareful);
        // The notes text is filled after the screen starts, so the test waits for its first line.
        Session.await(() -> careful.getText().toString().startsWith("1.请上传就诊人身份证正反面照片；\n"));
        assertEquals("张三", ((TextView) copy.findViewById(R.id.tvName)).getText().toString());
        // Front and back are uploaded one after the other, each awaited before the next starts.
        upload(copy, R.id.tvUploadPositive, R.id.ivDelPositive);
        upload(copy, R.id.tvUploadBank, R.id.ivDelBack);
        copy.findViewById(R.id.tvWindow).performClick();
        copy.findViewById(R.id.tvNext).performClick();
        // Waits for the application to appear in the backend table.
        Session.await(() -> applyOf(user) != null);
        // A one-element array lets the lambda keep the intent it finds, because a local variable
        // that the lambda captures must be effectively final.
        Intent[] started = new Intent[1];
        Session.await(() -> {
            // the album picks of the uploads were started first
            while (started[0] == null || started[0].getComponent() == null) {
                started[0] = shadowOf(copy).getNextStartedActivity();
                if (started[0] == null) {
                    return false;
                }
            }
            return true;
        });
        Intent done = started[0];
        assertEquals(SubmitSuccessfullyActivity.class.getName(), done.getComponent().getClassName());
        SubmitSuccessfullyActivity success = Robolectric.buildActivity(SubmitSuccessfullyActivity.class, done).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.tvCareful)).getText().toString().startsWith("申请已提交"));
        ObjectNode apply = applyOf(user);
        // The stored application records window pickup, the patient's record id and ID number, the
        // waiting-for-payment status and a copy fee of 1500.
        assertEquals("TAKE", apply.path("appointmentType").asText());
        assertEquals(user.patRecord.id, apply.path("commpatId").asText());
        assertEquals(MMineTests.IDCARD, apply.path("commpatIdcard").asText());
        assertEquals("WAITPAY", apply.path("applyStatus").asText());
        assertEquals(1500, apply.path("copyFee").asInt());
    }

    @Test
    public void bothSidesUploadedAtOnceLandInTheirOwnSlots() throws Exception {
        MMineTests.login("13900000703");
        // The purpose screen is skipped by passing its two args straight to the copy form.
        Intent intent = new Intent().putExtra("arg0", "[\"报销\"]").putExtra("arg1", "[\"出院记录\"]");
        CopyApplyActivity copy = Robolectric.buildActivity(CopyApplyActivity.class, intent).setup().get();
        // Both sides are picked before either upload is awaited, so both uploads are in progress
        // at once.
        for (int side : new int[]{R.id.tvUploadPositive, R.id.tvUploadBank}) {
            copy.findViewById(side).performClick();
            MMineTests.choosePhoto(copy, res.R.id.photo_album_tv);
            MMineTests.pickFromAlbum(copy);
        }

        // Both delete icons must show, which means each photo ended up in its own slot.
        Session.await(() -> copy.findViewById(R.id.ivDelPositive).getVisibility() == View.VISIBLE
                && copy.findViewById(R.id.ivDelBack).getVisibility() == View.VISIBLE);
    }

    @Test
    public void mailingNeedsAnAddress() {
        UserPat user = MMineTests.login("13900000702");
        Intent intent = new Intent().putExtra("arg0", "[\"转院\"]").putExtra("arg1", "[\"出院记录\"]");
        CopyApplyActivity copy = Robolectric.buildActivity(CopyApplyActivity.class, intent).setup().get();

        // The window option is not tapped and no address is chosen before Next.
        copy.findViewById(R.id.tvNext).performClick();

        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No application was stored for this user.
        assertEquals(null, applyOf(user));
    }
}
