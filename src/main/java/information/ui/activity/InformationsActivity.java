/*
 * Shows information modules as swipeable tabs. onCreate starts PlateListTask. When OnBack receives
 * code 1 with a non-empty list, setupViewPager builds one InformationListPage per module, selects
 * the module whose id matches the arg0 extra, and starts that page's first load. Other pages load
 * the first time they are selected, through PageChangeListener.
 */
package information.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import information.R;
import information.net.res.InformationPlateRes;
import information.net.task.PlateListTask;
import information.ui.page.InformationListPage;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringIconAdapter;
import modulebase.ui.pages.MBaseViewPage;

public class InformationsActivity extends MBaseNormalBar {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informations, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "健康资讯");
        plateId = getStringExtra("arg0");
        viewPagerIndicator = (TabLayout) findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        manager = new PlateListTask(this);
        doRequest();

    }

    private MBasePageStringIconAdapter adapter;
    private String plateId;
    ViewPager viewPager;
    TabLayout viewPagerIndicator;

    /**
     * Expects a non-empty list, and OnBack skips the call otherwise, because currItem 0 would
     * index an empty page list.
     */
    public void setupViewPager(List<InformationPlateRes> dataList) {

        adapter = new MBasePageStringIconAdapter();
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int currItem = 0;
        for (int i = 0; i < dataList.size(); i++) {
            InformationPlateRes res = dataList.get(i);
            // The last match is kept, and with no match the first tab stays selected. For example,
            // a plateId matching the third entry gives currItem 2.
            if (res.id.equals(plateId)) {
                currItem = i;
            }
            titles.add(res.moduleName);
            pages.add(new InformationListPage(this, res.id));
        }
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setupWithViewPager(viewPager);
        adapter.setPages(pages, titles);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currItem);
        // This is called directly because ViewPager does not report onPageSelected when the item
        // is already current, as with currItem 0. When currItem is non-zero the listener may fire
        // as well, and the page's loaded flag turns that second call into a no-op.
        adapter.pagers.get(currItem).onOption(currItem);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Loads the chosen page's list the first time it is shown.
            adapter.pagers.get(i).onOption(i);
        }
    }

    private PlateListTask manager;

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int code, Object result, String url_tag, String errorMsg) {
        switch (code) {
            default:
                loadingFailed();
                break;
            case 1:
                List<InformationPlateRes> list = (List<InformationPlateRes>) result;
                if (list == null)
                    list = new ArrayList<>();
                if (list.size() > 0)
                    setupViewPager(list);
                // An empty list still counts as success, and the first argument marks it as empty.
                loadingSucceed(list.size() == 0, true);
                break;
        }
        super.OnBack(code, result, url_tag, errorMsg);
    }
}
