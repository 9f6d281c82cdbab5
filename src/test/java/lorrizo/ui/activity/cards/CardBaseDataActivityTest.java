/*
 * Tests patient picking on CardBaseDataActivity through a minimal subclass, FlowActivity, which
 * sets an AppCompat theme and a bare content view and records the patient passed to optionCard.
 * The test binds a card at one hospital id, asks for the patient popup for that id and clicks the
 * second row. The picked patient must carry that card number.
 */
package lorrizo.ui.activity.cards;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.resources.ResourceIds;
import backend.LorrizoServices;
import backend.Session;
import modulebase.net.res.pat.IllPatRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** Another flow picks a patient, with its hospital card, from the patient popup. */
@RunWith(RobolectricTestRunner.class)
public class CardBaseDataActivityTest {

    /** A flow screen built on the card base, as the booking and prescription screens are. */
    public static class FlowActivity extends CardBaseDataActivity {
        /**
         * Set by optionCard, and null until a row is picked.
         */
        IllPatRes picked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, as AppCompat requires.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }

        @Override
        protected void optionCard(IllPatRes pat) {
            picked = pat;
        }
    }

    @Test
    public void picksPatientWithCard() {
        CardFixture fixture = new CardFixture();
        ObjectNode li = fixture.patient("李四", CardFixture.ID_LI, "13800000001");
        LorrizoServices.bindRecord(fixture.state, li, "057001", "H100201", null);
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class).setup().get();

        // Asks for the patient list for that hospital id; the popup appears only after the
        // patients load.
        activity.optionPatCards("057001");
        Session.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView lv = (ListView) CardFixture.popupView(ResourceIds.ViewIds.lv);
        // Three rows: the fixture's own patient, the bound patient and a last add-new-patient row.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("添加新的就诊人", CardFixture.text(CardFixture.row(lv, 2), ResourceIds.ViewIds.time_tv));
        // performItemClick takes the row view, its position and its id; position 1 is the bound
        // patient.
        lv.performItemClick(CardFixture.row(lv, 1), 1, 1);

        assertEquals("李四", activity.picked.commpatName);
        assertEquals("H100201", activity.picked.getCompatRecordNumber("057001"));
    }
}
