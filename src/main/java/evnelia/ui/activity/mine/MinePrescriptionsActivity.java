/*
 * Shows the user's prescriptions in four tabs: all, awaiting payment, awaiting pickup and in
 * delivery. Each tab is an MPreMinePager built with its tab index. The activity registers with
 * EventBus once the pager exists and reloads tabs when an ActivityStackEvent names it, as the
 * delivery fee payment does after success. arg0 "1" opens the screen on the pickup tab.
 */
package evnelia.ui.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import evnelia.R;
import evnelia.ui.activity.apply.ApplyPatActivity;
import evnelia.ui.pagers.MPreMinePager;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.event.ActivityStackEvent;
import modulebase.ui.pages.MBaseViewPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的处方
 */
public class MinePrescriptionsActivity extends MBaseNormalBar {

    /**
     * Tab order is also each pager's index, and the refresh code below addresses tabs by these
     * positions.
     */
    private String[] titles = {"全部", "待支付", "待取药", "配送中"};
    private ViewPager viewPager;
    private MBasePageStringAdapter adapter;
    private ArrayList<MBaseViewPage> listPager;

    private ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(this.titles));
        return titles;
    }

    private ArrayList<MBaseViewPage> getViews() {
        // Stored in listPager so the event handler can reach the same pagers the adapter shows.
        listPager = new ArrayList<>();
        for (int i = 0, size = titles.length; i < size; i++) {
            listPager.add(new MPreMinePager(this, i));
        }
        return listPager;
    }

    private void initViewpager() {
        TabLayout view_pager_indicator = findViewById(R.id.view_pager_indicator);
        viewPager = findViewById(R.id.view_pager);
        adapter = new MBasePageStringAdapter(getViews(), getTitles());
        viewPager.setAdapter(adapter);
        view_pager_indicator.setupWithViewPager(viewPager);
    }

    public void onBack(int what) {
        ArrayList<MBaseViewPage> pagers = adapter.pagers;
        // Code 2 refreshes every tab except the awaiting-payment tab at index 1.
        if (what == 2) {
            pagers.get(0).onRefreshData();
            pagers.get(2).onRefreshData();
            pagers.get(3).onRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityStackEvent event) {
        // Events list their target classes, and events for any other class are ignored.
        if (!event.isTarget(this.getClass().getName())) {
            return;
        }
        switch (event.type) {
            // Type 1 reloads all four tabs. Type 2 reloads tabs 0, 2 and 3 and leaves the
            // awaiting-payment tab alone.
            case 1:
                for (int i = 0; i < listPager.size(); i++) {
                    MPreMinePager pagerBasePager = (MPreMinePager) listPager.get(i);
                    pagerBasePager.doRequestRest();
                }
                break;
            case 2:
                MPreMinePager pagerBasePager = (MPreMinePager) listPager.get(0);
                pagerBasePager.doRequestRest();
                pagerBasePager = (MPreMinePager) listPager.get(2);
                pagerBasePager.doRequestRest();
                pagerBasePager = (MPreMinePager) listPager.get(3);
                pagerBasePager.doRequestRest();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prescription);
        setBarBack();
        setBarColor();
        setBarTvText(1, "我的处方");
        setBarTvText(2, 0xFF0893FF, "院内处方");
        initViewpager();
        // Registered after initViewpager so listPager already exists when a main-thread event
        // arrives.
        EventBus.getDefault().register(this);

        String str = getStringExtra("arg0");
        if ("1".equals(str)) {
            // Index 2 is the awaiting-pickup tab.
            viewPager.setCurrentItem(2);
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void option() {
        ActivityNavigator.startActivity(ApplyPatActivity.class);
    }
}
