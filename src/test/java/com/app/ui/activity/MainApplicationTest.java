/*
 * Robolectric smoke tests that each module's screens are reached through
 * MainApplication.getActivityClass, which maps a string key to an activity class. open resolves
 * the key, points the intent at that class and builds the activity after calling
 * Session.backend(); most tests then wait with Session.await until the screen shows data from the
 * backend tables or the fixtures set up beforehand. Other tests check that createPage builds a
 * module's pager page inside a host activity, that clearSession loads the unread count stored on
 * the account, and that initModules resets the count kept in NewMsgDb.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.list.library.adapter.AbstractRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ResourceIds;
import backend.Session;
import dranodor.ui.activity.MDocFunsActivity;
import evnelia.Renewals;
import evnelia.ui.view.EvneLiaBannerRl;
import information.net.res.InformationIntroRes;
import lorrizo.ui.activity.cards.CardFixture;
import lorrizo.ui.activity.express.ExpressAddrCreateActivity;
import map.ui.activity.AddrOptionMapActivity;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.model.DocConsultInfo;
import modulebase.ui.model.ItemInfo;
import modulebase.ui.pages.MBaseViewPage;

/** Each module's screens are reached through the application's keys, with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The unchecked cast lets each caller pick its activity type; a key that maps to another class
     * fails with a ClassCastException where the result is assigned.
     */
    private static <T extends Activity> T open(String key, Intent intent) {
        Session.backend();
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) app().getActivityClass(key);
        // setClass replaces any component on the intent, so callers pass intents that carry only
        // extras.
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void maccountHelp() {
        ListView lv = open("HelpActivity", new Intent().putExtra("arg0", "2")).findViewById(res.R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() > 0);
    }

    @Test
    public void lorrizoPatients() {
        // The fixture is created before the screen opens; the list is then expected to hold
        // exactly one patient.
        new CardFixture();
        RecyclerView rv = open("CardsActivity", new Intent()).findViewById(ResourceIds.ViewIds.rc);
        Session.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void mhosDepartments() {
        ListView items = open("HospitalDeptsConsultActivity", new Intent()).findViewById(mhos.R.id.items_lv);
        Session.await(() -> items.getAdapter().getCount() > 0);
    }

    @Test
    public void mminePayRecords() {
        UserPat user = Session.login("13855551001", "x");
        // One payment trade for the logged-in user's id, with tradeTime 1000 ms after the epoch,
        // is stored under the key "t-start" in "mmine.trades".
        ObjectNode trade = new ObjectMapper().createObjectNode();
        trade.put("patId", user.id);
        trade.put("bizType", "BOOK");
        trade.put("tradeType", "PAY");
        trade.put("tradeAmount", "2000");
        trade.put("tradeTime", 1000L);
        Session.backend().state().table("mmine.trades").put("t-start", trade);
        ListView lv = open("MMinePayRecordActivity", new Intent()).findViewById(mmine.R.id.lv);
        // getCount includes the footer views, so they are subtracted before comparing with the one
        // stored trade.
        Session.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == 1);
    }

    @Test
    public void dranodorDoctorCard() {
        // "101" is the same doctor id that Consults.seed writes into consults.
        Activity card = open("MDocCardActivity", new Intent().putExtra("arg0", "101"));
        Session.await(() -> "张明".equals(text(card, dranodor.R.id.mdoc_doc_name_tv)));
    }

    @Test
    public void evneliaRenewalHome() {
        Renewals.login("13855551002");
        EvneLiaBannerRl banner = open("ContinuationMainActivity", new Intent()).findViewById(evnelia.R.id.banner_rl);
        // The banner's first child is a ViewPager, expected to hold two pages once the renewal
        // account is logged in.
        Session.await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);
    }

    @Test
    public void informationNewsPage() {
        // MDocFunsActivity serves only as the host the page is built in.
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        MBaseViewPage page = app().createPage(host, "InformationPager", null, "71");
        RecyclerView rc = page.getView().findViewById(information.R.id.rc);
        // onOption(0) is called after the list is found, and the test then waits for the news
        // items to load.
        page.onOption(0);
        Session.await(() -> rc.getAdapter().getItemCount() > 0);
        assertEquals("春季过敏高发，如何应对",
                ((InformationIntroRes) ((AbstractRecyclerAdapter) rc.getAdapter()).getItem(0)).title);
    }

    @Test
    public void mapAddressPicking() {
        // Both location permissions are granted before the picker is built.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ItemInfo info = new ItemInfo();
        // The ItemInfo with index 1 is passed as the "bean" extra to the picker.
        info.index = 1;
        Activity picker = open("AddrOptionMapActivity", new Intent().putExtra("bean", info));
        Session.await(() -> "杭州市".equals(text(picker, map.R.id.addr_city_tv)));
    }

    @Test
    public void brirolinConsultOpens() {
        Session.login("13855551003", "x");
        // The screen only has to stay open after setup with "1" as the consult id.
        assertFalse(open("BriroLinDetailsActivity", new Intent().putExtra("arg0", "1")).isFinishing());
    }

    @Test
    public void mroomHomeOpens() {
        Session.login("13855551004", "x");
        assertFalse(open("MRoomHomeActivity", new Intent()).isFinishing());
    }

    @Test
    public void theKeysCallersAskedForOpenTheirScreens() {
        // These keys are the simple names of the classes they return.
        assertSame(AddrOptionMapActivity.class, app().getActivityClass("AddrOptionMapActivity"));
        assertSame(ExpressAddrCreateActivity.class, app().getActivityClass("ExpressAddrCreateActivity"));
        assertSame(MDocFunsActivity.class, app().getActivityClass("MDocFunsActivity"));
    }

    @Test
    public void aReportIsAskedAboutTheChosenDoctor() {
        new CardFixture();
        // The doctor is handed to the form as the "bean" extra, and the form shows its name in
        // consult_tag_tv.
        DocConsultInfo doc = new DocConsultInfo();
        doc.docId = "101";
        doc.docName = "张明";
        doc.consultType = "1";
        Activity form = open("MDocConsultMedicalActivity", new Intent().putExtra("bean", doc));
        assertEquals("张明", text(form, dranodor.R.id.consult_tag_tv));

        ((EditText) form.findViewById(dranodor.R.id.consult_msg_et)).setText("体检报告提示血脂偏高，请帮忙解读");
        form.findViewById(res.R.id.bar_right_tv).performClick();

        // Submitting finishes the form and starts the activity registered under
        // "PayConsultActivity" with "1" as "arg0".
        Session.await(form::isFinishing);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(app().getActivityClass("PayConsultActivity").getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("arg0"));
    }

    @Test
    public void clearSessionLoadsTheNewMessageCounts() {
        Session.login("13855551005", "x");
        // The unread count is set on the account node kept under the login mobile, before
        // clearSession runs.
        Session.backend().state().accounts.get("13855551005").put("countUnReadMessage", 3);

        app().clearSession();

        // clearSession fills NewMsgDb asynchronously, so the count of 3 is awaited rather than
        // asserted.
        Session.await(() -> NewMsgDb.queryCount().getUnReadCount() == 3);
    }

    @Test
    public void initModulesClearsTheKeptCounts() {
        // A count of 2 is added first so that the reset to 0 is observable.
        NewMsgDb.addUnReadCount(2);

        app().initModules();

        assertEquals(0, NewMsgDb.queryCount().getUnReadCount());
    }
}
