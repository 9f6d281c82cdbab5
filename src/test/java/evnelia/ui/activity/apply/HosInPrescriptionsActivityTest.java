/*
 * Covers renewing a hospital prescription. The first test goes from the patient screen, through
 * the our-hospital choice in its popup, to the prescription list, picks CF20240215 and applies
 * from its details screen. Each next activity is built from the intent the previous one started.
 * The second test builds the details screen directly for CF20240110 and expects the refusal toast.
 */
package evnelia.ui.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import evnelia.R;
import evnelia.Renewals;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.net.res.prescriptions.PrescriptionsRes;

@RunWith(RobolectricTestRunner.class)
public class HosInPrescriptionsActivityTest {

    @Test
    public void renewAHospitalPrescription() {
        Renewals.login("13810006001");
        State state = Session.backend().state();
        ApplyPatActivity apply = Robolectric.buildActivity(ApplyPatActivity.class).setup().get();
        // The patient screen shows the card that Renewals.login bound.
        assertEquals(Renewals.CARD, ((TextView) apply.findViewById(R.id.tvllnessNumber)).getText().toString());
        apply.findViewById(R.id.tvNext).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cbOurHospital).performClick();

        HosInPrescriptionsActivity list = Robolectric.buildActivity(HosInPrescriptionsActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        // The row is found by its shown prescription number and awaited until the list has loaded
        // it.
        Session.await(() -> row(list, "处方编号:CF20240215") != null);
        row(list, "处方编号:CF20240215").findViewById(R.id.cb_apply_continuation).performClick();

        HosInPrescriptionsDetailsActivity details = Robolectric.buildActivity(HosInPrescriptionsDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView drugs = details.findViewById(R.id.lv);
        // One footer view is taken as the sign that the details have loaded; only then is the
        // apply button clicked.
        Session.await(() -> drugs.getFooterViewsCount() == 1);
        details.findViewById(R.id.application_renewal_tv).performClick();

        Session.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent success = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        ContinuationsRes renewal = (ContinuationsRes) success.getSerializableExtra("bean");
        assertEquals("APPLYING", renewal.getReplyStatus());
        assertEquals("INSIDE", renewal.getReplyType());
        assertEquals("CF20240215", renewal.getPreviousPrescriptionNo());
        // The renewal must belong to the account's own patient record, looked up the same way
        // Renewals.login created it.
        assertEquals(LorrizoServices.selfPatient(state, state.accounts.get("13810006001")).path("id").asText(),
                renewal.getCommpatId());
    }

    @Test
    public void aPrescriptionAlreadyBeingRenewedIsRefused() {
        // The prescription is built by hand, with the logged-in patient record, and passed as
        // "bean" with "arg0" set to "1", so the list screen is skipped.
        PrescriptionsRes prescription = new PrescriptionsRes();
        prescription.chufangdh = "CF20240110";
        prescription.chufangdate = "2024-01-10";
        prescription.idcard = Renewals.IDCARD;
        prescription.yptype = "1";
        prescription.pat = Renewals.login("13810006002").patRecord;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                HosInPrescriptionsDetailsActivity.class).putExtra("bean", prescription).putExtra("arg0", "1");
        HosInPrescriptionsDetailsActivity details = Robolectric.buildActivity(HosInPrescriptionsDetailsActivity.class,
                intent).setup().get();
        ListView drugs = details.findViewById(R.id.lv);
        Session.await(() -> drugs.getFooterViewsCount() == 1);

        details.findViewById(R.id.application_renewal_tv).performClick();

        // The toast says the prescription is already being renewed, which is the expected state of
        // CF20240110 here.
        Session.await(() -> "该处方正在续方中，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list row showing this text. */
    static View row(Activity activity, String text) {
        // Only the ListView's current children are searched, so a row that is not laid out yields
        // null.
        ListView lv = activity.findViewById(R.id.lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView no = lv.getChildAt(i).findViewById(R.id.tv_order_id);
            // Children without the number view, such as headers, are skipped.
            if (no != null && text.equals(no.getText().toString())) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }
}
