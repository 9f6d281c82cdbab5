package mhos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import mhos.net.res.registered.WsScheme;
import mhos.ui.activity.registered.HosRegisterConfirmActivity;
import mhos.ui.activity.registered.HosRegisterDocActivity;
import mhos.ui.model.SimpleInfo;
import modulebase.net.res.pat.UserPat;

/** Test helper for the mhos screens: a patient with hospital cards, screens, lists, bookings. */
public final class HosTests {

    private HosTests() {
    }

    /** A logged-in patient whose own record has the card A001 at hospital 1 and B001 at hospital 2. */
    public static UserPat login() {
        State state = Session.backend().state();
        ObjectNode account = Session.account("13900000009", "123456");
        account.put("patIdcard", "330102199001011234");
        ObjectNode self = LorrizoServices.selfPatient(state, account).put("commpatIdcard", "330102199001011234");
        LorrizoServices.bindRecord(state, self, "1", "A001", null);
        LorrizoServices.bindRecord(state, self, "2", "B001", null);
        return Session.login("13900000009", "123456");
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent args(Class<?> cls, String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < args.length; i++) {
            intent.putExtra("arg" + i, args[i]);
        }
        return intent;
    }

    /** Waits for the screen to start another one and returns its intent. */
    public static Intent next(Activity activity) {
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void clickItem(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Books the first free number of a doctor's first open schedule as the patient would, from the
     * doctor's page through the confirm page; returns what the success page is given.
     */
    public static SimpleInfo bookWithDoctor(String hosId, String docId, String deptId) {
        HosRegisterDocActivity doc = start(HosRegisterDocActivity.class, args(HosRegisterDocActivity.class, hosId, docId, deptId));
        Session.await(() -> doc.findViewById(R.id.expandable_view) != null
                && ((ExpandableListView) doc.findViewById(R.id.expandable_view)).getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView list = doc.findViewById(R.id.expandable_view);
        int child = 0;
        while (!"0".equals(((WsScheme) list.getExpandableListAdapter().getChild(0, child)).getSchstate())) {
            child++;
        }
        list.performItemClick(null, child + 1, 0);
        ListView numbers = (ListView) popup().getContentView().findViewById(R.id.hos_numbers_lv);
        clickItem(numbers, 0);

        HosRegisterConfirmActivity confirm = start(HosRegisterConfirmActivity.class, next(doc));
        confirm.findViewById(R.id.registration_confirm_tv).performClick();
        return (SimpleInfo) next(confirm).getSerializableExtra("bean");
    }
}
