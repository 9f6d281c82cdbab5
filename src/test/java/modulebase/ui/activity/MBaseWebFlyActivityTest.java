/*
 * Starts MBaseWebFlyActivity with an OptionItem in the bean extra and checks that its WebView
 * loaded the item's tag as the URL. The id and title are set but not asserted.
 */
package modulebase.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import modulebase.ui.model.OptionItem;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MBaseWebFlyActivityTest {

    @Test
    public void opensTheUrlOfTheBean() {
        OptionItem item = new OptionItem();
        item.id = 1;
        // The URL goes in tag; the activity reads the address from there, not from the title.
        item.tag = "http://127.0.0.1/help/terms.html";
        item.title = "使用条款";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBaseWebFlyActivity.class);
        intent.putExtra("bean", item);

        MBaseWebFlyActivity activity = Robolectric.buildActivity(MBaseWebFlyActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // The shadow records the last URL passed to loadUrl, so no page is fetched.
        assertEquals("http://127.0.0.1/help/terms.html", shadowOf(webView).getLastLoadedUrl());
    }
}
