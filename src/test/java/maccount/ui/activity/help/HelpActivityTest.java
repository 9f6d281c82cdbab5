/*
 * Checks the help screen. The "arg0" extra picks the list: "2" lists the help articles, and the
 * list for "1" includes the about entry. tap() finds a row by the title of its HelpRes item and
 * clicks it. It then returns the OptionItem that the web screen received as its bean, whose extra
 * holds the article text.
 */
package maccount.ui.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Session;
import maccount.net.res.help.HelpRes;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private HelpActivity open(String type) {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class);
        intent.putExtra("arg0", type);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    /** Taps the row of this title and answers the bean of the web screen it opens. */
    private OptionItem tap(HelpActivity activity, ListView lv, String title) {
        // Rows are matched by HelpRes title. Every match is clicked, so duplicate titles would
        // start more than one screen, and only the first one started is checked.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (title.equals(((HelpRes) lv.getAdapter().getItem(i)).title)) {
                lv.performItemClick(null, i, i);
            }
        }
        // peek leaves the intent queued, so the get on the next line still returns it.
        Session.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBaseWebFlyActivity.class.getName(), web.getComponent().getClassName());
        return (OptionItem) web.getSerializableExtra("bean");
    }

    @Test
    public void readsAHelpArticle() {
        HelpActivity activity = open("2");
        ListView lv = (ListView) activity.findViewById(res.R.id.lv);
        Session.await(() -> lv.getAdapter().getCount() > 0);

        OptionItem item = tap(activity, lv, "如何预约挂号");

        assertEquals("选择医院、科室、医生和号源，确认就诊人后提交。", item.extra);
    }

    @Test
    public void readsAboutUs() {
        HelpActivity activity = open("1");

        // No wait for the list here: the about entry is expected to be in the adapter right after
        // setup.
        OptionItem item = tap(activity, (ListView) activity.findViewById(res.R.id.lv), "关于我们");

        assertTrue(item.extra.contains("患者服务平台"));
    }
}
