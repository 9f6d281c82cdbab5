/*
 * Robolectric tests of the scan screen, which is given the scanned text through
 * MBaseCaptureActivity.EXTRA_TEXT instead of a camera. A doctor code opens the card screen with
 * that doctor's id and finishes. Text that does not match a doctor code shows a toast and starts
 * nothing.
 */
package dranodor.ui.activity.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import backend.Session;
import dranodor.ui.activity.card.MDocCardActivity;

import modulebase.zxing.activity.MBaseCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A doctor's QR code leads to the card; an unknown code is reported and scanning goes on. */
@RunWith(RobolectricTestRunner.class)
public class MDocScanActivityTest {

    /**
     * Starts the backend and builds the scan screen with the text already decoded, so the lookup
     * runs as part of setup.
     */
    private static MDocScanActivity scan(String text) {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MDocScanActivity.class)
                .putExtra(MBaseCaptureActivity.EXTRA_TEXT, text);
        return Robolectric.buildActivity(MDocScanActivity.class, intent).setup().get();
    }

    @Test
    public void scannedCodeOpensTheCard() {
        MDocScanActivity activity = scan("DOC-QR-102");
        // The lookup is asynchronous. Finishing is the point where the card intent has been
        // started.
        Session.await(activity::isFinishing);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MDocCardActivity.class.getName(), next.getComponent().getClassName());
        // The id taken from the code is handed on as "arg0", which is the extra that the card
        // screen reads.
        assertEquals("102", next.getStringExtra("arg0"));
    }

    @Test
    public void unknownCodeIsReported() {
        // A web address is not a doctor code, so the lookup reports that no doctor matches.
        MDocScanActivity activity = scan("https://example.org/x");
        Session.await(() -> "未找到该二维码对应的医生".equals(ShadowToast.getTextOfLatestToast()));

        // Once the toast has shown, no activity was started, so the scan screen stays open to go
        // on scanning.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
