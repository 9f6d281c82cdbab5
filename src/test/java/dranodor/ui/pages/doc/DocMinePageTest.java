/*
 * Builds the patient's my-doctors page inside a host activity. The test logs in, follows doctors
 * "102" and then "101", and has "101" send one message on that second follow. It then reads the
 * two lists held by the page's ViewPager: the followed doctors and the chats. The page is added to
 * the activity's content view so its views get created, and each list fills asynchronously, so
 * every check first waits through Session.await.
 */
package dranodor.ui.pages.doc;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.Session;
import dranodor.ConsultRecords;
import dranodor.R;
import dranodor.net.res.chat.FollowMessageVo;
import dranodor.net.res.docs.SysDocVo;
import dranodor.ui.activity.MDocFunsActivity;

import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The followed doctors, and each one's last message with the unread count. */
@RunWith(RobolectricTestRunner.class)
public class DocMinePageTest {

    /**
     * Counts data rows only, leaving out headers and footers. It returns -1 while no adapter is
     * set, so a wait for 2 cannot pass too early.
     */
    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? -1 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void listsFollowedDoctorsAndTheirMessages() {
        UserPat pat = Session.login("13900001431", "pwd");
        ConsultRecords.follow(pat, "102");
        String followId = ConsultRecords.follow(pat, "101");
        ConsultRecords.doctorSays(followId, "101", "记得按时复查");
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        DocMinePage page = new DocMinePage(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.vp);
        Session.await(() -> pager.getChildCount() == 2);
        ListView doctors = (ListView) pager.getChildAt(0).findViewById(R.id.lv);
        ListView chats = (ListView) pager.getChildAt(1).findViewById(R.id.lv);
        pager.getChildAt(1).setVisibility(View.VISIBLE);
        Session.await(() -> rows(doctors) == 2 && rows(chats) == 2);

        // The first data row sits right after the header views, so its position is
        // getHeaderViewsCount().
        SysDocVo first = (SysDocVo) doctors.getItemAtPosition(doctors.getHeaderViewsCount());
        assertEquals("李华", first.userDocVO.docName);
        View row = doctors.getAdapter().getView(doctors.getHeaderViewsCount(), null, doctors);
        assertEquals(View.VISIBLE, row.findViewById(R.id.doc_serve_1_tv).getVisibility());
        FollowMessageVo latest = (FollowMessageVo) chats.getItemAtPosition(chats.getHeaderViewsCount());
        assertEquals("张明", latest.userDocVO.docName);
        assertEquals("记得按时复查", latest.followMessage.msgContent);
        // The doctor sent one message and nothing has been read, so the chat row carries an unread
        // count of 1.
        assertEquals(1, latest.noReadCount);
    }
}
