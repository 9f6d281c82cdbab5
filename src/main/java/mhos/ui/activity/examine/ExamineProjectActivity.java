/*
 * Hosts two tabbed pages for one patient and hospital: pending-payment items (ProjectPayPage) and
 * paid items (PayedListPage). Both pages are built from the patient bean and the hospital id and
 * name read in onCreate. The activity listens on EventBus for QueueInfo events from the end of
 * onCreate until onDestroy. An event aimed at it with position 1 reloads both pages and jumps to
 * the paid tab, and selecting the paid tab by hand reloads that tab as well.
 */
package mhos.ui.activity.examine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

import mhos.R;
import mhos.ui.model2.QueueInfo;
import mhos.ui.pay.PayedListPage;
import mhos.ui.pay.ProjectPayPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineProjectActivity extends MBaseNormalBar implements ViewPager.OnPageChangeListener {

    ViewPagerNotSlide viewPager;
    private IllPatRes pat;
    private MBasePageStringAdapter adapter;
    ArrayList<MBaseViewPage> listPager;
    private String hosId;
    private String hosName;

    /**
     * Page order must match the titles added in onCreate: index 0 is the pending page and index 1
     * the paid page, and onBack and onPageSelected both rely on these indexes.
     */
    private ArrayList<MBaseViewPage> getViews() {
        listPager = new ArrayList<>();
        listPager.add(new ProjectPayPage(this, pat, hosId, hosName));
        listPager.add(new PayedListPage(this, pat, hosId, hosName));
        return listPager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(QueueInfo queue) {
        // Events meant for other receivers are ignored, so only the activity that QueueInfo names
        // as its target reacts.
        if (!queue.isTarget(this)) return;
        // Position 1 refreshes the pending list and the paid list together, then switches to the
        // paid tab; any other position does nothing here.
        if (queue.position == 1) {
            ArrayList<MBaseViewPage> pages = this.adapter.pagers;
            pages.get(0).doRequest();
            pages.get(1).doRequest();
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_examine_project);
        setBarColor();
        setBarBack();
        viewPager = (ViewPagerNotSlide) findViewById(R.id.view_pager);
        pat = (IllPatRes) getObjectExtra("bean");
        hosId = getStringExtra("arg0");
        hosName = getStringExtra("arg1");
        // An empty or missing hospital name falls back to a fixed label, and that label also
        // becomes the bar title.
        if (TextUtils.isEmpty(hosName)) hosName = "示例诊疗中心";
        setBarTvText(1, hosName);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待支付");
        titles.add("已支付");
        adapter = new MBasePageStringAdapter(getViews(), titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        TabLayout indicator = (TabLayout) findViewById(R.id.view_pager_indicator);
        indicator.setupWithViewPager(viewPager);
        //注册广播
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching an activity that
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Entering the paid tab reloads it every time, while returning to the pending tab does not
        // reload it.
        if (position == 1) listPager.get(1).doRequest();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
