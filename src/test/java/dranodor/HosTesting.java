package dranodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import modulebase.net.res.pat.UserPat;

/** What the hospital and nursing tests share: patients, screens, the next screen, list rows. */
public final class HosTesting {

    /** The patient the stand-in's nursing orders belong to (dranodor-hos.json). */
    public static final String PATIENT = "13900000016";

    private HosTesting() {
    }

    public static UserPat login(String mobile) {
        return Session.login(mobile, "123456");
    }

    /** A patient with an ID number, whose own record is the first of their patients (lorrizo's). */
    public static UserPat loginWithPatient(String mobile) {
        ObjectNode account = Session.account(mobile, "123456");
        account.put("patIdcard", "330102199001011234");
        LorrizoServices.selfPatient(Session.backend().state(), account).put("commpatIdcard", "330102199001011234");
        return login(mobile);
    }

    /** A delivery address of the logged-in patient, as lorrizo keeps it. */
    public static void address(String mobile, String text, double lat, double lng) {
        State state = Session.backend().state();
        ObjectNode row = JsonNodeFactory.instance.objectNode();
        row.put("name", "张三");
        row.put("mobile", mobile);
        row.put("address", text);
        row.put("areaName", "杭州市");
        row.put("latitude", String.valueOf(lat));
        row.put("longitude", String.valueOf(lng));
        LorrizoServices.addAddress(state, state.accounts.get(mobile), row);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < args.length; i++) {
            intent.putExtra("arg" + i, args[i]);
        }
        return start(cls, intent);
    }

    /** Waits for the screen to start another one and returns its intent. */
    public static Intent next(Activity activity) {
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for a list to hold rows, lays it out and returns its first row. */
    public static View firstRow(RecyclerView rv) {
        Session.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(0);
    }

    /** The row a list shows at a position, bound as the list would. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
