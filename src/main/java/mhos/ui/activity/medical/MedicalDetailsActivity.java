/*
 * Shows one examination report, passed in as the "bean" extra, in three swipeable tabs: two
 * MedicalAbnormalPage views built from the same report with modes 0 and 1, and one
 * MedicalDetailsAllPage keyed by the report's checknumber. A tap on the unscramble view opens
 * MedicalDocsActivity with "1" as its argument.
 */
package mhos.ui.activity.medical;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.res.medical.MedicalRes;
import mhos.ui.medical.MedicalAbnormalPage;
import mhos.ui.medical.MedicalDetailsAllPage;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 描述:体检报告详细
 */
public class MedicalDetailsActivity extends MBaseNormalBar {

    /**
     * Read from the "bean" extra in onCreate before getAdapter runs, because every page is built
     * from it.
     */
    private MedicalRes medicalRes;

    private MBasePageStringAdapter getAdapter() {
        ArrayList<MBaseViewPage> pageList = new ArrayList<>();
        pageList.add(new MedicalAbnormalPage(this, 0, medicalRes));
        pageList.add(new MedicalAbnormalPage(this, 1, medicalRes));
        pageList.add(new MedicalDetailsAllPage(this, medicalRes.checknumber));

        // Titles pair with pages by index, so this order must match pageList: position 0 is the
        // mode-0 page, 1 the mode-1 page, 2 the full report.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("体检结果");
        titleList.add("总检建议");
        titleList.add("体检报告");
        MBasePageStringAdapter adapter = new MBasePageStringAdapter();
        adapter.setPages(pageList, titleList);
        return adapter;
    }

    @Override
    protected void onClick(int res) {
        // Clicks from any other view id are ignored here.
        if (res == ResId.medical_unscramble_tv) {
            ActivityNavigator.startActivity(MedicalDocsActivity.class, "1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_medical_details);
        setBarColor();
        setBarBack();
        setBarTvText(1, "体检报告详情");
        medicalRes = (MedicalRes) getObjectExtra("bean");
        findViewById(ResId.medical_unscramble_tv).setOnClickListener(this);

        TabLayout tabLayout = (TabLayout) findViewById(ResId.view_pager_indicator);
        ViewPager viewPager = (ViewPager) findViewById(ResId.view_pager);
        viewPager.setAdapter(getAdapter());
        // The tabs take their labels from the adapter's titles, so the adapter is set before they
        // are linked.
        tabLayout.setupWithViewPager(viewPager);
    }
}
