/*
 * Tests the doctor picker for report readings and drug advice. A test application's
 * getActivityClass maps two consult keys to empty activities, so the consult Intent's target class
 * can be compared. pick clicks a row of the loaded list and returns the latest dialog after
 * asserting it is showing. The tests then click the dialog's consult button and read the extras of
 * the Intent that follows.
 */
package mhos.ui.activity.medical;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import modulebase.ui.activity.AppContext;
import modulebase.ui.model.DocConsultInfo;

/** Pick a doctor to read a report or advise on a drug. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MedicalDocsActivityTest.ConsultApp.class)
public class MedicalDocsActivityTest {

    /**
     * Empty targets; only their class names are compared.
     */
    public static class ReportConsult extends Activity {
    }

    public static class DrugConsult extends Activity {
    }

    /** Answers the consult screens' keys (MainApplication's job). */
    public static class ConsultApp extends AppContext {
        @Override
        public Class<?> getActivityClass(String key) {
            // Any other key gives null, so only the two consult screens resolve to a class.
            return "MDocConsultMedicalActivity".equals(key) ? ReportConsult.class
                    : "MDocConsultQuickActivity".equals(key) ? DrugConsult.class : null;
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Dialog pick(MedicalDocsActivity docs, int position) {
        ListView list = docs.findViewById(R.id.lv);
        Session.await(() -> list.getCount() > 0);
        clickItem(list, position);
        // The card is read right after the click, with no wait, so the row click must show it at
        // once.
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        return card;
    }

    @Test
    public void askADoctorToReadAReport() {
        HosTests.login();
        // Starting with "1" and a report number makes this a report reading; the number comes back
        // as the consult extra below.
        MedicalDocsActivity docs = start(MedicalDocsActivity.class, args(MedicalDocsActivity.class, "1", "T40001"));
        ListView list = docs.findViewById(R.id.lv);
        Session.await(() -> list.getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张明", text(row, R.id.doc_name_tv));
        // The price text carries the same 20.0 that ends up in picConsultPrice.
        assertEquals("20.0元/5条", text(row, R.id.doc_price_tv));

        Dialog card = pick(docs, 0);
        // The card's name text is the doctor's name and title joined by two spaces.
        assertEquals("张明  主任医师", text(card.getWindow().getDecorView(), R.id.card_doc_name_tv));
        card.findViewById(R.id.card_doc_consult_tv).performClick();
        Intent consult = next(docs);
        assertEquals(ReportConsult.class.getName(), consult.getComponent().getClassName());
        // The report consult gets everything in one DocConsultInfo bean: the doctor id, the price,
        // consult type 1 and the report number.
        DocConsultInfo info = (DocConsultInfo) consult.getSerializableExtra("bean");
        assertEquals("101", info.docId);
        assertEquals("20.0", info.picConsultPrice);
        assertEquals("1", info.consultType);
        assertEquals("T40001", info.consultExtra);
    }

    @Test
    public void drugAdviceGoesToAQuickConsult() {
        Session.backend();
        // Starting with "2" alone gives the drug-advice list; only Session.backend runs here, with
        // no login.
        MedicalDocsActivity docs = start(MedicalDocsActivity.class, args(MedicalDocsActivity.class, "2"));
        // Row 1, the second doctor, is chosen, and the quick consult receives plain string
        // arguments instead of a bean.
        pick(docs, 1).findViewById(R.id.card_doc_consult_tv).performClick();
        Intent consult = next(docs);
        assertEquals(DrugConsult.class.getName(), consult.getComponent().getClassName());
        assertEquals("6", consult.getStringExtra("arg0"));
        assertEquals("202", consult.getStringExtra("arg1"));
        assertEquals("陈静", consult.getStringExtra("arg2"));
    }
}
