/*
 * Tests the news article screen and the banner that links to it. Before each test, setUp points
 * networkhos.baseUrl at the Session backend. open passes a title and an article id as arg0 and
 * arg1. When the article loads, its title replaces the bar title and its body goes to the WebView
 * through loadDataWithBaseURL. The banner test fetches news ads with HomeAdTask, gives them to
 * MDocBannerRl, clicks the first page and checks the intent that was started.
 */
package information.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Session;
import dranodor.ui.view.MDocBannerRl;
import evnelia.net.res.homebanner.SysAdSetting;
import information.R;
import information.net.task.HomeAdTask;
import modulebase.ui.activity.AppContext;

@RunWith(RobolectricTestRunner.class)
public class InformationDetailsActivityTest {

    @Before
    public void setUp() {
        // other tests clear the base URL once the shared stand-in is up
        System.setProperty("networkhos.baseUrl", Session.backend().getBaseUrl());
    }

    private static InformationDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class)
                .putExtra("arg0", "资讯详情").putExtra("arg1", id);
        return Robolectric.buildActivity(InformationDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void readArticle() {
        InformationDetailsActivity activity = open("7003");
        TextView title = activity.findViewById(R.id.bar_title_tv);

        // The bar starts with the passed title and changes only when the article loads, so waiting
        // on the title waits for the load.
        Session.await(() -> "高血压用药须知".equals(title.getText().toString()));
        WebView web = activity.findViewById(R.id.web_view);
        // The shadow records the last loadDataWithBaseURL call, and the check needs only one
        // phrase of the article body.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("按时服药"));
    }

    @Test
    public void unknownArticleShowsTheServerMessage() {
        // The backend answers an unknown id with a message, which the screen shows as a toast.
        open("9999");

        Session.await(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newsBannerOpensItsArticle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MDocBannerRl banner = new MDocBannerRl(host);
        banner.setContent((AppContext) RuntimeEnvironment.getApplication());
        host.setContentView(banner, new FrameLayout.LayoutParams(300, 120));
        // A one-element array lets the listener lambda store the result, since captured locals
        // must be effectively final.
        Object[] ads = new Object[1];
        HomeAdTask task = new HomeAdTask((what, obj, msg, other) -> ads[0] = obj);
        // setNewsAdParams selects the news ad set and request sends it; the listener's second
        // argument carries the ad list.
        task.setNewsAdParams();
        task.request();
        Session.await(() -> ads[0] != null);

        banner.setData((List<SysAdSetting>) ads[0]);
        // Waits until the banner's pager holds a page view before clicking it.
        Session.await(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();

        // The intent is read from the application's shadow rather than the host activity's, which
        // is where the banner's start is recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first news ad links to article 7001, passed under the same arg1 key that open uses.
        assertEquals("7001", next.getStringExtra("arg1"));
    }
}
