/*
 * Checks the patient's consult list page. Consults are seeded through ConsultRecords with
 * different statuses and times, the page is attached to a host activity, and the test waits for
 * the tab counters before reading the list. The second test also submits a new question through
 * the quick consult form. It then waits for both the counter and the list to grow by one, which
 * shows the page picks up a consult created after it first loaded.
 */
package dranodor.ui.pages.query;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.list.library.view.refresh.swipe.RefreshList;

import backend.Session;
import dranodor.ConsultRecords;
import dranodor.R;
import dranodor.net.res.consult1.ConsultInfoDTO;
import dranodor.ui.activity.MDocFunsActivity;
import dranodor.ui.activity.consult.MDocConsultQuickActivity;
import dranodor.ui.activity.consult.MDocConsultQuickActivityTest;

import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My consults, by state, with the counts on the tabs; a new question joins them. */
@RunWith(RobolectricTestRunner.class)
public class ConsultQueryPageTest {

    @Test
    public void showsMyConsultsAndCounts() {
        UserPat pat = Session.login("13900001421", "pwd");
        // The last argument orders the consults: 2000 is listed first, then 1500, then 1000.
        ConsultRecords.consult(pat, "101", "0", "降压药怎么吃", 1000L);
        ConsultRecords.consult(pat, "102", "3", "术后伤口痒", 2000L);
        // waiting for the doctor: not in progress yet, like the in-progress tab's list (status 3)
        ConsultRecords.consult(pat, "101", "1", "头晕要紧吗", 1500L);
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        ConsultQueryPage page = new ConsultQueryPage(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        TextView toPay = (TextView) page.getView().findViewById(R.id.tab_condition_num_2_tv);
        // There is one consult each in statuses 0, 3 and 1. Tabs 2 and 3 each show "1", and tab 4
        // shows an empty text rather than "0".
        Session.await(() -> "1".contentEquals(toPay.getText()));
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.tab_condition_num_3_tv)).getText().toString());
        assertEquals("", ((TextView) page.getView().findViewById(R.id.tab_condition_num_4_tv)).getText().toString());

        RefreshList all = (RefreshList) page.getView().findViewById(R.id.lv);
        // The full list shows every consult whatever its status, three here.
        Session.await(() -> all.getAdapter() != null && all.getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount() == 3);
        ConsultInfoDTO newest = (ConsultInfoDTO) all.getItemAtPosition(all.getHeaderViewsCount());
        assertEquals("术后伤口痒", newest.consultInfo.consultContent);
        // The newest row is the consult at 2000, shown with doctor "102" as "李华".
        assertEquals("李华", newest.userDocVo.docName);
    }

    @Test
    public void showsTheQuestionJustAsked() {
        UserPat pat = MDocConsultQuickActivityTest.loginPatient("13900001422");
        ConsultRecords.consult(pat, "102", "0", "术后伤口痒", 1000L);
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        ConsultQueryPage page = new ConsultQueryPage(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        TextView toPay = (TextView) page.getView().findViewById(R.id.tab_condition_num_2_tv);
        Session.await(() -> "1".contentEquals(toPay.getText()));
        RefreshList all = (RefreshList) page.getView().findViewById(R.id.lv);
        Session.await(() -> all.getAdapter() != null && all.getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount() == 1);

        MDocConsultQuickActivity form = MDocConsultQuickActivityTest.open("1", "101", "张明");
        ((EditText) form.findViewById(R.id.consult_ill_et)).setText("高血压");
        ((EditText) form.findViewById(R.id.consult_msg_et)).setText("血压忽高忽低");
        // The right bar button submits the form. The new consult counts on tab 2 like the seeded
        // status "0" one, so that counter goes from "1" to "2".
        form.findViewById(R.id.bar_right_tv).performClick();
        Session.await(() -> "2".contentEquals(toPay.getText()));
        Session.await(() -> all.getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount() == 2);
        ConsultInfoDTO asked = (ConsultInfoDTO) all.getItemAtPosition(all.getHeaderViewsCount());
        // The question just asked is listed first, ahead of the seeded one at 1000.
        assertEquals("血压忽高忽低", asked.consultInfo.consultContent);
    }
}
