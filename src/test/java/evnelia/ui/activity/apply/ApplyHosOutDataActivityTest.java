/*
 * Walks through renewing an outside prescription. The record screen refuses Next while there is no
 * photo. A camera photo is faked by writing PHOTO into the file the camera intent names. Next then
 * leads to ApplyHosOutActivity, whose Next submits the request and opens ApplySuccessActivity, and
 * the renewal carried by that intent is checked.
 */
package evnelia.ui.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import backend.Session;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationsRes;

@RunWith(RobolectricTestRunner.class)
public class ApplyHosOutDataActivityTest {

    /**
     * Base64 bytes that are written out as the camera's photo file.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void renewAnOutsidePrescriptionWithItsPhoto() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyHosOutDataActivity.class)
                .putExtra("bean", Renewals.login("13810007001").patRecord);
        ApplyHosOutDataActivity activity = Robolectric.buildActivity(ApplyHosOutDataActivity.class, intent).setup().get();

        // no photo yet: the code's message
        activity.findViewById(R.id.cbNext).performClick();
        assertEquals("请选择图片上传", ShadowToast.getTextOfLatestToast());

        // take a photo of the prescription
        activity.findViewById(R.id.lmages_view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photo_camera_tv).performClick();
        // The camera intent is taken from the for-result queue. The plain started queue is drained
        // once as well, so the later peeks only see the next screen.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(
                new File(new File(activity.getCacheDir(), "images"), output.getLastPathSegment()))) {
            out.write(Base64.getDecoder().decode(PHOTO));
        }
        // RESULT_OK with no data tells the activity that the photo is in the EXTRA_OUTPUT file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) activity.findViewById(R.id.etRemarks)).setText("降压药快吃完了");

        // Next goes on once the photo is uploaded
        Session.await(() -> {
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                activity.findViewById(R.id.cbNext).performClick();
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        ApplyHosOutActivity apply = Robolectric.buildActivity(ApplyHosOutActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        apply.findViewById(R.id.cbNext).performClick();

        Session.await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent success = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        ContinuationsRes renewal = (ContinuationsRes) success.getSerializableExtra("bean");
        assertEquals("EXTERNAL", renewal.getReplyType());
        assertEquals("降压药快吃完了", renewal.getRemark());
        // The single photo taken must be the renewal's only attachment.
        assertEquals(1, renewal.attaList.size());
    }
}
