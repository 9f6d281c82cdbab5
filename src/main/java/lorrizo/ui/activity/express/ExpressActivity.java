/*
 * Hosts two ExpressListPage instances in a ViewPager linked to a TabLayout. The pages are built
 * with indexes 1 and 2 and titled in the same order. The bar's right-hand entry opens the
 * receiving-address list through option, and onRefreshComplete asks the second page to reload.
 */
package lorrizo.ui.activity.express;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.resources.ResourceIds;

import java.util.ArrayList;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

import lorrizo.ui.express.ExpressListPage;

public class ExpressActivity extends MBaseNormalBar {

    private MBasePageStringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_express);
        setBarColor();
        setBarBack();
        setBarTvText(1, "药品配送");
        setBarTvText(2,0xff3b9dff,"收货地址");
        TabLayout viewTabLayout = (TabLayout) findViewById(ResourceIds.ViewIds.view_pager_indicator);
        ViewPager viewPager = (ViewPager) findViewById(ResourceIds.ViewIds.view_pager);
        // Pages and titles are paired by position, so the two lists must keep the same order and
        // length.
        adapter = new MBasePageStringAdapter(getViews(), getTitles());
        viewPager.setAdapter(adapter);
        viewTabLayout.setupWithViewPager(viewPager);
    }

    private ArrayList<MBaseViewPage> getViews() {
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        pages.add(new ExpressListPage(this, 1));
        pages.add(new ExpressListPage(this, 2));
        return pages;
    }

    private ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("配送中");
        titles.add("已收到");
        return titles;
    }

    @Override
    protected void option() {
        ActivityNavigator.startActivity(ExpressAddrsActivity.class);
    }

    public void onRefreshComplete() {
        // Index 1 is the second page, the one built with type 2, and only that page is reloaded.
        adapter.pagers.get(1).doRequest();
    }
}
