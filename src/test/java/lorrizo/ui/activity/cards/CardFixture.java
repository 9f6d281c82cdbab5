package lorrizo.ui.activity.cards;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.atomic.AtomicInteger;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import modulebase.net.res.pat.IllPatRes;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Test helper: a patient logged in with an ID number and its own patient record. */
public final class CardFixture {

    private static final AtomicInteger PHONES = new AtomicInteger();

    public static final String ID_LI = "330106199003071236";
    public static final String ID_WANG = "330106198511204563";

    public final State state = Session.backend().state();
    public final ObjectNode account;

    public CardFixture() {
        String mobile = "1760000" + String.format("%04d", PHONES.incrementAndGet());
        account = Session.account(mobile, "pwd");
        account.put("patIdcard", "11010519491231002X");
        Session.login(mobile, "pwd");
    }

    /** A patient of the account (the stand-in's row). */
    public ObjectNode patient(String name, String idcard, String mobile) {
        return LorrizoServices.addPatient(state, account, name, idcard, mobile);
    }

    /** As the app receives it. */
    public static IllPatRes pat(ObjectNode row) {
        return new ObjectMapper().convertValue(row, IllPatRes.class);
    }

    /** The row views of a list, laid out as on a screen. */
    public static View row(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            return lv.getAdapter().getView(position, null, lv);
        }
        return list.getChildAt(position);
    }

    /** A view of the popup shown last. */
    public static View popupView(int id) {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** A view of the dialog shown last. */
    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The screen started last. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
