/*
 * Clicks entries on MDocFunsActivity. Without a login, one entry shows a dialog and another toasts
 * a request to log in. After logging in through HosTests, the record-copy entry leads to
 * HospitaliPatQueryActivity and from there to the application list for the patient's record. Each
 * next screen is awaited with HosTests.next and built with HosTests.start.
 */
package dranodor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import mhos.HosTests;
import mhos.ui.activity.HospitaliPatQueryActivity;
import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** All functions; one not open yet says so, one that needs a login asks for it; record copies. */
@RunWith(RobolectricTestRunner.class)
public class MDocFunsActivityTest {

    @Test
    public void opensFunctions() {
        Session.backend();
        MDocFunsActivity activity = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();

        activity.findViewById(R.id.mdoc_home_fun13_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // No user has logged in in this test, so this entry answers with the login toast.
        activity.findViewById(R.id.mdoc_home_fun2_tv).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensRecordCopies() {
        UserPat user = HosTests.login();
        MDocFunsActivity activity = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        activity.findViewById(R.id.mdoc_home_fun12_tv).performClick();
        Intent query = HosTests.next(activity);
        // The query screen receives "5" as arg0.
        assertEquals("5", query.getStringExtra("arg0"));

        HospitaliPatQueryActivity pick = HosTests.start(HospitaliPatQueryActivity.class, query);
        TextView card = pick.findViewById(mhos.R.id.pat_card_id_tv);
        // The card number appearing shows the patient record has loaded, which the click below
        // needs.
        Session.await(() -> "就诊卡号：A001".contentEquals(card.getText()));
        pick.findViewById(mhos.R.id.hospital_pat_query_tv).performClick();
        Intent applies = HosTests.next(pick);
        // The class is compared by name as a string.
        assertEquals("mmine.ui.activity.mailing.MyApplyListActivity", applies.getComponent().getClassName());
        // The application list is opened for the logged-in user's patRecord id.
        assertEquals(user.patRecord.id, applies.getStringExtra("arg0"));
    }
}
