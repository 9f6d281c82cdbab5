/*
 * Opens the terms screen with an OptionItem bean and waits for its web view to receive HTML
 * through loadDataWithBaseURL, then checks that the page contains the terms heading.
 */
package maccount.ui.activity.help;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Session;
import modulebase.ui.model.OptionItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpUseInformActivityTest {

    @Test
    public void showsTheTermsOfUse() {
        Session.backend();
        OptionItem item = new OptionItem();
        item.id = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpUseInformActivity.class);
        intent.putExtra("bean", item);

        HelpUseInformActivity activity = Robolectric.buildActivity(HelpUseInformActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(res.R.id.web_view));
        // The content arrives after setup, so the shadow's last loaded data is polled until it is
        // set.
        Session.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("用户协议与隐私政策"));
    }
}
