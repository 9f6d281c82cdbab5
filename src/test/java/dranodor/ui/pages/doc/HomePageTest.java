/*
 * Checks the doctor home page inside a host activity. The first test builds the view, calls
 * onInitData to load it and waits for two hot items. It then checks the rendered lists and texts,
 * and checks that the response was stored in DataCache under DOC_HOME_KEY. The second test logs
 * in, clicks the health-check entry and reads the URL that the started web screen receives in its
 * OptionItem extra.
 */
package dranodor.ui.pages.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Session;
import dranodor.R;
import dranodor.net.res.home.DocHomeRes;
import dranodor.ui.activity.MDocFunsActivity;

import modulebase.net.config.NetConfig;
import modulebase.ui.model.OptionItem;
import modulebase.utils.other.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home page, cached for the next start; its last function opens all functions. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void showsTheHomePageAndCachesIt() {
        Session.backend();
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        HomePage page = new HomePage(host);
        // getView is called first so that the views exist before onInitData fills them.
        page.getView();
        page.onInitData();
        RecyclerView hot = (RecyclerView) page.getView().findViewById(R.id.mdoc_home_hot_rc);
        Session.await(() -> hot.getAdapter().getItemCount() == 2);

        assertEquals(2, ((RecyclerView) page.getView().findViewById(R.id.mdoc_home_recommend_rc)).getAdapter().getItemCount());
        assertEquals("体检中心", ((TextView) page.getView().findViewById(R.id.mdoc_tj_name_tv)).getText().toString());
        assertEquals("¥20", ((TextView) page.getView().findViewById(R.id.mdoc_consult_price_tv)).getText().toString());
        // Reading the response back from DataCache shows it was kept for the next start, not only
        // displayed.
        DocHomeRes cached = DataCache.get(DataCache.DOC_HOME_KEY);
        assertNotNull(cached);
        assertEquals("张明", cached.docRecommendList.get(0).docName);

        // The eighth function entry starts MDocFunsActivity again, which here is the all-functions
        // screen.
        page.getView().findViewById(R.id.mdoc_home_fun8_tv).performClick();
        assertEquals(MDocFunsActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHealthCheckSendsTheTokenOverHttps() {
        Session.login("13900001471", "pwd");
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        HomePage page = new HomePage(host);
        page.getView().findViewById(R.id.mdoc_tj_rl).performClick();

        Intent web = Shadows.shadowOf(host).getNextStartedActivity();
        String url = ((OptionItem) web.getSerializableExtra("bean")).tag;
        // The URL is passed as the assert message, so a failure prints it. It must use https and
        // carry the current session token.
        assertTrue(url, url.startsWith("https://") && url.contains("token=" + NetConfig.getToken()));
    }
}
