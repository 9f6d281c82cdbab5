/*
 * Reads the news list, opens the first headline, and checks that reading it is counted. The first
 * row's title and its count of 128 reads are checked. The row's click intent is then started as
 * the detail screen. The test waits for the article body in the WebView and the header, which
 * shows 129 reads. It then waits until the list's first row also shows 129.
 */
package dranodor.ui.activity.hos;

import static dranodor.HosTesting.firstRow;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.Session;
import dranodor.AppRes;

/** The hospital's headlines, then one of them in full. */
@RunWith(RobolectricTestRunner.class)
public class MDocHosNewsActivityTest {

    @Test
    public void readsAHeadline() {
        Session.backend();
        MDocHosNewsActivity news = start(MDocHosNewsActivity.class);
        // firstRow hands back the list's first row view, so its title and read count can be
        // checked directly.
        View row = firstRow((RecyclerView) news.findViewById(AppRes.Id.rc));
        assertEquals("门诊时间调整通知", ((TextView) row.findViewById(AppRes.Id.new_title_tv)).getText().toString());
        assertEquals("128阅读", ((TextView) row.findViewById(AppRes.Id.new_read_tv)).getText().toString());

        row.performClick();
        // The detail screen gets exactly the intent the row click started, so it opens the same
        // headline.
        MDocPlatformNoticeDetailActivity detail = start(MDocPlatformNoticeDetailActivity.class, next(news));
        ShadowWebView web = shadowOf((WebView) detail.findViewById(AppRes.Id.webview));
        Session.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("节假日期间门诊上午正常开放"));
        // the reading is counted on the headline's own record
        assertEquals("129阅读   医院办公室", ((TextView) detail.findViewById(AppRes.Id.title_tv)).getText().toString());
        // The row is looked up again on every poll instead of reusing row, so a rebound row view
        // also shows the new count, 128 + 1 = 129.
        Session.await(() -> "129阅读".contentEquals(((TextView) firstRow((RecyclerView) news.findViewById(AppRes.Id.rc))
                .findViewById(AppRes.Id.new_read_tv)).getText()));
    }
}
