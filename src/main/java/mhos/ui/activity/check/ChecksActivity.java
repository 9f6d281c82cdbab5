/*
 * Hosts the report list for one patient as three tabs, each a CheckListPage for a different time
 * window with index 0, 1 or 2. onCreate takes the report type from the first character of "arg0"
 * and the patient from "bean". It then builds the pages and picks the bar title from that type.
 * The "arg1" to "arg3" extras are forwarded unchanged to every page.
 */
package mhos.ui.activity.check;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.ui.check.CheckListPage;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringIconAdapter;

public class ChecksActivity extends MBaseNormalBar {

    TabLayout viewPagerIndicator;
    ViewPager viewPager;
    private MBasePageStringIconAdapter adapter;

    private IllPatRes patRes;//患者信息选项
    public String type;//检查or化验

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_checks);
        setBarColor();
        setBarBack();

        viewPagerIndicator = (TabLayout) findViewById(ResId.view_pager_indicator);
        viewPager = (ViewPager) findViewById(ResId.view_pager);

        // arg0 must have at least one character, and only its first is kept, so "1-1" and "1-2"
        // both become "1". It is read before setupViewPager because each page is built with it.
        type = getStringExtra("arg0").substring(0, 1);
        patRes = (IllPatRes) getObjectExtra("bean");

        setupViewPager(viewPager);
        // Type "1" gives the check-report title, "2" the lab-report title, and any other value an
        // empty title. The second line overrides the first only when type is "2".
        String title = "1".equals(type) ? "检查报告单" : "";
        title = "2".equals(type) ? "检验报告单" : title;
        setBarTvText(1, title);
    }

    public void setupViewPager(ViewPager viewPager) {
        String type1 = getStringExtra("arg1");
        String type2 = getStringExtra("arg2");

        String type3 = getStringExtra("arg3");

        adapter = new MBasePageStringIconAdapter();
        // The third argument is the page index, 0 to 2, matching the labels for three months, one
        // year and three years. Each page gets the same patient and extras.
        adapter.addItem(new CheckListPage(this, type, 0, patRes, type1, type2,type3), "三个月内", 0);
        adapter.addItem(new CheckListPage(this, type, 1, patRes, type1, type2,type3), "一年内", 0);
        adapter.addItem(new CheckListPage(this, type, 2, patRes, type1, type2,type3), "三年内", 0);

        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager so tab selection and swiping stay in step.
        viewPagerIndicator.setupWithViewPager(viewPager);
    }
}
