/*
 * Shows the information screen: an ad banner above three DocTabPage children in a
 * ViewPagerNotSlide, switched only through TabLayoutView. Cached ads are bound first, then
 * HomeAdTask with news ad parameters fetches new ones; OnBack code 300 rebinds and caches them,
 * and any other code marks loading as failed. Two icons open the records screen, which needs
 * login, and a health encyclopedia web page.
 */
package dranodor.ui.pages.doc;

import android.content.Context;
import android.view.View;

import com.library.baseui.utils.page.PageStateManager;
import com.library.baseui.view.page.ViewPagerNotSlide;

import evnelia.net.res.homebanner.SysAdSetting;
import information.net.task.HomeAdTask;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.model.OptionItem;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.ui.view.MDocBannerRl;
import dranodor.ui.view.tab.TabLayoutView;

/**
 * 资讯
 */

public class InformationPage extends MBaseViewPage implements View.OnClickListener {

    private MDocBannerRl bannerView;

    private ViewPagerNotSlide viewPager;

    private HomeAdTask adTask;

    private MBasePageAdapter pageAdapter;


    /**
     * Starts at 0 and is updated on each tab switch, so onTabSelected can see which tab was left.
     */
    private int currentTab;//当前位置

    public InformationPage(Context context) {
        super(context, true);
    }


    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mdoc_page_information);
        bannerView = (MDocBannerRl) findViewById(R.id.banner_rl);
        TabLayoutView tabViews = (TabLayoutView) findViewById(R.id.tab_layout_view);
        tabViews.setLineWidth(200);
        tabViews.setOnTabOptionListener(new InfoTabListener());//tab选择监听
        // Titles follow the order of createPages, so tab i shows the page at index i.
        tabViews.setTabTitle("医生发布", "名医知道", "健康资讯");
        viewPager = (ViewPagerNotSlide) findViewById(R.id.view_page);
        pageAdapter = new MBasePageAdapter(createPages());
        viewPager.setAdapter(pageAdapter);

        findViewById(R.id.health_record_iv).setOnClickListener(this);//病历
        findViewById(R.id.health_information_iv).setOnClickListener(this);//资讯

        // Shows cached ads, if any, before the request is made.
        bindAdSettings(null);
        adTask = new HomeAdTask(this);
        // The news ad parameters must be set before doRequest sends the task.
        adTask.setNewsAdParams();
        doRequest();
        // The first child page gets the same onOption call a tab switch makes, so the default tab
        // starts when the page is built.
        pageAdapter.pagers.get(0).onOption(0);
        bannerView.setContent(application);
    }


    //page
    private ArrayList<MBaseViewPage> createPages() {
        // Tab index i maps to DocTabPage(context, i + 1): 0 → 1, 1 → 2, 2 → 3.
        ArrayList<MBaseViewPage> pages = new ArrayList<MBaseViewPage>();
        pages.add(new DocTabPage(context, 1));
        pages.add(new DocTabPage(context, 2));
        pages.add(new DocTabPage(context, 3));
        return pages;
    }


    /**
     * bindAd
     */
    private void bindAdSettings(List<SysAdSetting> adSettings) {
        // A fresh list is cached, a null one is read back from the cache, and if neither exists
        // the method returns without a loading state.
        if (adSettings != null) DataCache.put(DataCache.INFORMATION_AD_KEY, adSettings);
        if (adSettings == null) adSettings = (List<SysAdSetting>) DataCache.get(DataCache.INFORMATION_AD_KEY);
        if (adSettings == null) return;
        bannerView.setData(adSettings);
        loadingSucceed();
    }

    @Override
    public void OnBack(int what, Object data, String code, String message) {
        // Code 300 carries the ad list. Any other code marks loading as failed.
        switch (what) {
            case 300:
                bindAdSettings((List<SysAdSetting>) data);
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, data, code, message);
    }

    @Override
    public void doRequest() {
        adTask.request();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.health_record_iv) {//病历
            // Records need a logged-in user; otherwise a toast appears and the login screen opens
            // instead.
            if (application.isLogin() == false) {
                ToastUtil.show("请登录");
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                return;
            }
            ActivityNavigator.startActivity(application.getActivityClass("MMineRecordsActivity"));
        } else if (id == R.id.health_information_iv) {//百科
            OptionItem item = new OptionItem();
            item.id = 1;
            item.title = "健康百科";
            item.tag = "http://test-wechat.health.example/WeChat/jkbk-test3/#/Home";
            ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
        }
    }


    /**
     * 监听
     */
    class InfoTabListener implements TabLayoutView.OnTabOptionListener {

        @Override
        public void onTabSelected(int index) {
            // PageStateManager resets all pages whenever the tab being left is index 1 ("名医知道"),
            // including when it is chosen again.
            if (currentTab == 1) PageStateManager.getInstance().resetPages();
            currentTab = index;//当前位置
            viewPager.setCurrentItem(index, true);//list 从零开始
            // Each switch calls onOption on the chosen child with its own index, matching the
            // first call made in onViewCreated.
            pageAdapter.pagers.get(index).onOption(index);
        }
    }

}
