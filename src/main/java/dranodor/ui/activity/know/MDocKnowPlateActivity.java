/*
 * Shows knowledge plates as tabs over a ViewPager, with a KnowPage behind each tab. onCreate wires
 * the adapter and TabLayout and then requests the plate list. OnBack builds one page per plate
 * behind a leading recommendation tab and opens the tab whose id matches arg0. Switching tabs
 * stops any playing audio before the new page is started through onOption.
 */
package dranodor.ui.activity.know;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.library.baseui.util.media.MediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes;
import dranodor.net.doc.knowledge.KnowPlateListTask;
import dranodor.net.res.know.DocKnowPlateRes;
import dranodor.ui.pages.KnowPage;

public class MDocKnowPlateActivity extends MBaseNormalBar {
    private TabLayout viewPagerIndicator;
    private ViewPager viewPager;
    private KnowPlateListTask knowPlateManager;
    private MBasePageStringAdapter adapter;
    /**
     * This plate id picks the opening tab. If it is null or matches nothing, the first tab opens.
     */
    private String knowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_know_plate, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "名医知道");
        knowId = getStringExtra("arg0");
        viewPagerIndicator = (TabLayout) findViewById(AppRes.Id.view_pager_indicator);
        viewPager = (ViewPager) findViewById(AppRes.Id.view_pager);
        findViewById(AppRes.Id.know_search_rl).setOnClickListener(this);
        adapter = new MBasePageStringAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPagerIndicator.setupWithViewPager(viewPager);
        knowPlateManager = new KnowPlateListTask(this);
        doRequest();
    }

    @Override
    public void doRequest() {
        knowPlateManager.request();
    }

    @Override
    protected void onClick(int id) {
        if (id == AppRes.Id.know_search_rl)
            ActivityNavigator.startActivity(MDocKnowSearchActivity.class);
    }

    @Override
    public void OnBack(int what, Object object, String msg, String widgetName) {
        switch (what) {
            case 3:
                List<DocKnowPlateRes> list = (List<DocKnowPlateRes>) object;
                // A null result becomes an empty list, so the recommendation tab still appears.
                if (list == null) list = new ArrayList<>();
                setKnowPager(list);
                loadingSucceed(list.size() == 0,true);
                break;
            case 4:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, msg, widgetName);
    }

    private void setKnowPager(List<DocKnowPlateRes> list) {
        DocKnowPlateRes plateRes = new DocKnowPlateRes();
        plateRes.moduleName="推荐";
        // The entry is inserted into the caller's list itself, so OnBack sees one more element
        // afterwards.
        list.add(0,plateRes);
        ArrayList<MBaseViewPage> pagers = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int defaultPage = 0;
        for (int i = 0; i < list.size(); i++) {
            DocKnowPlateRes res = list.get(i);
            // The recommendation entry has no id. It is compared as an empty string here, but
            // KnowPage still receives the raw null.
            String id = res.id == null ? "" : res.id;
            // If several ids match, the last one wins. For example, with knowId "7" and ids [null,
            // "3", "7"], defaultPage becomes 2.
            if (id.equals(knowId)) defaultPage = i;
            pagers.add(new KnowPage(this,2,res.id));
            titles.add(res.moduleName);
        }
        adapter.setPages(pagers, titles);
        viewPager.setCurrentItem(defaultPage);
        // ViewPager calls onPageSelected only when the item changes, so with defaultPage 0 no
        // callback arrives and the page is started here directly.
        adapter.pagers.get(defaultPage).onOption(defaultPage);
    }

    @Override
    protected void onDestroy() {
        // A post still playing stops, so the player lets go of this screen's pages.
        MediaPlayerManager.getInstance().stop();
        super.onDestroy();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Audio from the previous tab is stopped before the newly selected page is started.
            MediaPlayerManager.getInstance().stop();
            adapter.pagers.get(position).onOption(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
