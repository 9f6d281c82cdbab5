/*
 * Both tests log in the HosTests patient and read the screens by waiting on list counts or label
 * text. The first picks the first hospital from the picker opened with argument 3 and checks the
 * departments intent it starts. The second starts the patient query screen for hospital 1,
 * switches to the second hospital through the picker it opens, and checks that the card number
 * follows the hospital before the bills screen is opened for hospital 2.
 */
package mhos.ui.activity;

import static mhos.HosTests.args;
import static mhos.HosTests.clickItem;
import static mhos.HosTests.next;
import static mhos.HosTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import mhos.HosTests;
import mhos.R;
import mhos.net.res.registered.YyghYyxx;

/**
 * The hospital pickers: HospitaOptionlActivity, where booking starts, and HospitaliPatQueryActivity.
 * Both compile once the bills and reports screens HospitaliPatQueryActivity opens do.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalOptionTest {

    /**
     * Reads a label of the query screen as plain text.
     */
    private static String text(HospitaliPatQueryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bookingStartsFromAHospital() {
        HosTests.login();
        // Opened with 3 the picker starts the departments screen on a pick; opened with 1 from the
        // query screen it finishes instead.
        HospitaOptionlActivity option = start(HospitaOptionlActivity.class, args(HospitaOptionlActivity.class, "3"));
        ListView hospitals = option.findViewById(R.id.lv);
        Session.await(() -> hospitals.getAdapter().getCount() > 0);
        clickItem(hospitals, 0);

        Intent depts = next(option);
        assertEquals("mhos.ui.activity.registered.HospitalDeptsActivity", depts.getComponent().getClassName());
        // The hospital id and the chosen hospital bean are both passed on to the departments
        // screen.
        assertEquals("1", depts.getStringExtra("arg0"));
        assertEquals("市第一人民医院", ((YyghYyxx) depts.getSerializableExtra("bean")).yymc);
    }

    @Test
    public void pickHospitalAndPatientForBills() {
        HosTests.login();
        HospitaliPatQueryActivity query = start(HospitaliPatQueryActivity.class, args(HospitaliPatQueryActivity.class, "1"));
        // Waiting on the hospital name means the first load is done, so the patient labels can be
        // read without waiting.
        Session.await(() -> "市第一人民医院".equals(text(query, R.id.hospital_name_tv)));
        assertEquals("姓名：张三", text(query, R.id.pat_name_tv));
        assertEquals("就诊卡号：A001", text(query, R.id.pat_card_id_tv));

        query.findViewById(R.id.hospital_name_ll).performClick();
        // The query screen opens the picker with 1, the mode in which a pick returns to it.
        Intent pick = next(query);
        assertEquals("1", pick.getStringExtra("arg0"));
        HospitaOptionlActivity option = start(HospitaOptionlActivity.class, pick);
        ListView hospitals = option.findViewById(R.id.lv);
        Session.await(() -> hospitals.getAdapter().getCount() > 1);
        clickItem(hospitals, 1);
        // The picker closes on the pick; the query screen then reloads its labels for the chosen
        // hospital.
        assertTrue(option.isFinishing());
        Session.await(() -> "市妇幼保健院".equals(text(query, R.id.hospital_name_tv)));
        assertEquals("就诊卡号：B001", text(query, R.id.pat_card_id_tv));

        query.findViewById(R.id.hospital_pat_query_tv).performClick();
        Intent bills = next(query);
        assertEquals("mhos.ui.activity.examine.ExamineProjectActivity", bills.getComponent().getClassName());
        // The bills screen gets the id of the newly picked hospital, not the one the query screen
        // started with.
        assertEquals("2", bills.getStringExtra("arg0"));
    }
}
