package mroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.library.baseui.view.loading.LoadingLayout;

import java.io.Serializable;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.adapter.MBasePageAdapter;
import mroom.net.res.registered.WsScheme;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.registered.MRoomRegisterConfirmActivity;
import mroom.ui.adapter.order.MRoomOrderAdapter;
import mroom.ui.activity.registered.MRoomRegisterDocActivity;

/** Test helper for the online clinic: a patient with a record at the clinic, screens, bookings. */
public final class MRoomTests {

    public static final String HOS = "057001";
    public static final String IDCARD = "330102199001011234";

    private MRoomTests() {
    }

    /** A logged-in patient whose own record has the card M001 at the online clinic. */
    public static UserPat login(String mobile) {
        State state = Session.backend().state();
        ObjectNode account = Session.account(mobile, "123456");
        account.put("patIdcard", IDCARD);
        ObjectNode self = LorrizoServices.selfPatient(state, account).put("commpatIdcard", IDCARD);
        LorrizoServices.bindRecord(state, self, HOS, "M" + account.path("id").asText(), null);
        return Session.login(mobile, "123456");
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

    public static Intent bean(Class<?> cls, Serializable bean, String... args) {
        return args(cls, args).putExtra("bean", bean);
    }

    /** Waits for the screen to start another one and returns its intent. */
    /** The screen's loading cover (LoadingLayout), which goes once its first answer is shown. */
    public static View cover(Activity activity) {
        return cover(activity.getWindow().getDecorView());
    }

    private static View cover(View view) {
        if (view instanceof LoadingLayout) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cover(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Intent next(Activity activity) {
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void clickItem(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list of a pager's page. */
    public static ListView pageList(ViewPager pager, int page) {
        return (ListView) ((MBasePageAdapter) pager.getAdapter()).pagers.get(page).getView().findViewById(R.id.lv);
    }

    /** The doctor's page, its schedules shown. */
    public static MRoomRegisterDocActivity docPage(String docId) {
        MRoomRegisterDocActivity doc = start(MRoomRegisterDocActivity.class,
                args(MRoomRegisterDocActivity.class, HOS, docId));
        ViewPager pager = doc.findViewById(R.id.view_pager);
        Session.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return doc;
    }

    /** Taps a schedule on the doctor's page. */
    public static void tapScheme(MRoomRegisterDocActivity doc, String schid) {
        ListView lv = pageList(doc.findViewById(R.id.view_pager), 0);
        int i = 0;
        while (!schid.equals(((WsScheme) lv.getAdapter().getItem(i)).schid)) {
            i++;
        }
        clickItem(lv, i);
    }

    /**
     * Books the first free number of a schedule of a doctor as the patient would, from the doctor's
     * page through the confirm page; returns the order id the success page is given.
     */
    public static String book(String docId, String schid) {
        MRoomRegisterDocActivity doc = docPage(docId);
        tapScheme(doc, schid);
        clickItem((ListView) popup().getContentView().findViewById(R.id.hos_numbers_lv), 0);
        MRoomRegisterConfirmActivity confirm = start(MRoomRegisterConfirmActivity.class, next(doc));
        confirm.findViewById(R.id.registration_confirm_tv).performClick();
        return next(confirm).getStringExtra("arg1");
    }

    /** The order list, once it shows the patient's orders. */
    public static MRoomOrderActivity orders() {
        MRoomOrderActivity orders = start(MRoomOrderActivity.class, new Intent());
        RecyclerView rv = orders.findViewById(R.id.view_rv);
        Session.await(() -> ((MRoomOrderAdapter) rv.getAdapter()).getChildCount() > 0);
        return orders;
    }

    /** The row view of an order of the list, laid out. */
    public static View row(MRoomOrderActivity orders, int position) {
        RecyclerView rv = orders.findViewById(R.id.view_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps pay on the newest order (a free visit today): the success page's intent. */
    public static Intent takeFreeNumber() {
        MRoomOrderActivity orders = orders();
        row(orders, 0).findViewById(R.id.order_pay_tv).performClick();
        return next(orders);
    }
}
