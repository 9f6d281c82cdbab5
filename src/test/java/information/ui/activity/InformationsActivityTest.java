/*
 * Tests the news list screen, which loads its sections as tabs and each tab's articles from the
 * backend, then opens an article's details when a row is clicked. find walks the decor view for a
 * shown TextView with exact text, so titles on hidden pages don't match. Session.await polls find
 * until the asynchronous loads finish. setUp points networkhos.baseUrl at the Session backend
 * before each test.
 */
package information.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import information.R;

@RunWith(RobolectricTestRunner.class)
public class InformationsActivityTest {

    @Before
    public void setUp() {
        // other tests clear the base URL once the shared stand-in is up
        System.setProperty("networkhos.baseUrl", Session.backend().getBaseUrl());
    }

    @Test
    public void browseNewsBySection() {
        InformationsActivity activity = Robolectric.buildActivity(InformationsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // This title appears once the first tab's list has loaded.
        Session.await(() -> find(root, "春季过敏高发，如何应对") != null);
        TabLayout tabs = activity.findViewById(R.id.view_pager_indicator);
        // Three sections come back, and the second is labelled as hospital news.
        assertEquals(3, tabs.getTabCount());
        assertEquals("医院动态", tabs.getTabAt(1).getText().toString());
        // newest first
        assertTrue(find(root, "高血压用药须知") != null);
        // The hospital-news article doesn't count yet, since its page is not the one shown.
        assertTrue(find(root, "门诊楼自助机全面启用") == null);

        tabs.getTabAt(1).select();
        // Selecting the tab shows its page, so its articles now pass the isShown check.
        Session.await(() -> find(root, "门诊楼自助机全面启用") != null);
        // a linked article shows a label instead of its address
        assertTrue(find(root, "[外链文章]") != null);
    }

    @Test
    public void openArticleFromList() {
        InformationsActivity activity = Robolectric.buildActivity(InformationsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Session.await(() -> find(root, "高血压用药须知") != null);

        // Climbs from the title to the RecyclerView's direct child, the row that receives the
        // click.
        View row = find(root, "高血压用药须知");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The article id travels as arg1, the key the details screen reads.
        assertEquals("7003", next.getStringExtra("arg1"));
    }

    /**
     * isShown holds only when the view and all its ancestors are visible and attached, so views on
     * hidden pages are skipped.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
