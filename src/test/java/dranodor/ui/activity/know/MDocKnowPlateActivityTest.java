/*
 * Opens the knowledge plates screen and waits for its four tabs, with "推荐" first. The test then
 * waits for the first page's list to hold five posts and checks the title of the first one. It
 * lays the list out and clicks its first row, which starts the post detail screen with id "805" in
 * arg0.
 */
package dranodor.ui.activity.know;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Session;
import dranodor.R;
import dranodor.net.res.know.DocKnowRes;
import dranodor.ui.adapter.know.MDocKnowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The knowledge plates, the recommended posts (most heard first), a post opened. */
@RunWith(RobolectricTestRunner.class)
public class MDocKnowPlateActivityTest {

    @Test
    public void browsesThePlates() {
        Session.backend();
        MDocKnowPlateActivity activity = Robolectric.buildActivity(MDocKnowPlateActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.view_pager_indicator);
        // The tabs are built from the plates the backend returns, so the test waits for all four
        // before it reads their titles.
        Session.await(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("儿童健康", tabs.getTabAt(3).getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager adds its first page only after the tabs exist, so the test waits for a child
        // before it searches for the list.
        Session.await(() -> pager.getChildCount() > 0);
        RecyclerView rc = pager.getChildAt(0).findViewById(R.id.rc);
        MDocKnowAdapter adapter = (MDocKnowAdapter) rc.getAdapter();
        // The recommended page holds five posts, with the most heard first.
        Session.await(() -> adapter.getChildCount() == 5);
        DocKnowRes first = adapter.getItem(0);
        assertEquals("孩子发热怎么办", first.snsKnowledge.knowTitle);

        // A RecyclerView creates its row views only during layout. Without this measure at 1080
        // wide and layout, findViewHolderForAdapterPosition would have no holder to click.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, rc.getMeasuredHeight());
        rc.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDocKnowDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first recommended post's id, "805", is passed on as arg0.
        assertEquals("805", next.getStringExtra("arg0"));
    }
}
