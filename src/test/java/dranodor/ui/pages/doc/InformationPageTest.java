/*
 * Tests the discover page, which is attached to a host activity's content view. The first test
 * waits for the banner list in DataCache under INFORMATION_AD_KEY. It then walks down the nested
 * pagers: the outer tab pager, the plate TabLayout on its first page, and the article RecyclerView
 * of the first plate. The second test switches the outer tab to knowledge, opens its more menu and
 * checks that the tab strip and the inner pager still give every plate the same title. Each level
 * loads on its own, so every level is awaited before it is read.
 */
package dranodor.ui.pages.doc;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import backend.Session;
import dranodor.R;
import dranodor.ui.activity.MDocFunsActivity;
import dranodor.ui.adapter.article.ArtPlateAdapter1;

import modulebase.ui.adapter.MBasePageAdapter;

import modulebase.utils.other.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover tab: the news banners, the article plates and the newest articles. */
@RunWith(RobolectricTestRunner.class)
public class InformationPageTest {

    @Test
    public void showsBannersAndArticlePlates() {
        Session.backend();
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        InformationPage page = new InformationPage(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        // The banners are checked through the cache entry the page writes, which must hold two
        // items.
        Session.await(() -> DataCache.get(DataCache.INFORMATION_AD_KEY) != null);
        assertEquals(2, ((List<?>) DataCache.get(DataCache.INFORMATION_AD_KEY)).size());

        ViewPager tabsPager = (ViewPager) page.getView().findViewById(R.id.view_page);
        Session.await(() -> tabsPager.getChildCount() > 0);
        View articles = tabsPager.getChildAt(0);
        TabLayout plates = articles.findViewById(R.id.view_pager_indicator);
        Session.await(() -> plates.getTabCount() == 5);
        assertEquals("最新", plates.getTabAt(0).getText().toString());
        assertEquals("心血管内科", plates.getTabAt(2).getText().toString());

        ViewPager platePager = articles.findViewById(R.id.view_pager);
        Session.await(() -> platePager.getChildCount() > 0);
        ArtPlateAdapter1 newest = (ArtPlateAdapter1) ((RecyclerView) platePager.getChildAt(0).findViewById(R.id.rc)).getAdapter();
        Session.await(() -> newest.getChildCount() == 5);
        assertEquals("心律失常的常见误区", newest.getItem(0).docArticle.title);
    }

    @Test
    public void theKnowledgeMoreMenuKeepsThePlateTitles() {
        Session.backend();
        MDocFunsActivity host = Robolectric.buildActivity(MDocFunsActivity.class).setup().get();
        InformationPage page = new InformationPage(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(page.getView());
        ViewPager tabsPager = (ViewPager) page.getView().findViewById(R.id.view_page);
        // Id 1 is looked up inside the tab strip, not among the resources, and the test uses it as
        // the knowledge tab.
        page.getView().findViewById(R.id.tab_layout_view).findViewById(1).performClick();
        // The page is taken from the adapter by index, because ViewPager children are not kept in
        // page order.
        View knowledge = ((MBasePageAdapter) tabsPager.getAdapter()).pagers.get(1).getView();
        TabLayout plates = knowledge.findViewById(R.id.view_pager_indicator);
        Session.await(() -> plates.getTabCount() == 4);

        knowledge.findViewById(R.id.more_iv).performClick();
        ViewPager platePager = knowledge.findViewById(R.id.view_pager);
        // After the more menu has been used, tab i and page title i must still match for every
        // plate.
        for (int i = 0; i < plates.getTabCount(); i++) {
            assertEquals(plates.getTabAt(i).getText().toString(), platePager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals("推荐", platePager.getAdapter().getPageTitle(0).toString());
    }
}
