/*
 * Shows a patient's examination reports in two tabs, one per time range. Each tab is a
 * MedicalListPage given the same patient ("bean"), organisation id ("arg0") and id card ("arg1")
 * extras, plus a range index of 0 or 1.
 */
package mhos.ui.activity.medical;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.ui.medical.MedicalListPage;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 描述:体检报告
 */
public class MedicalsActivity extends MBaseNormalBar {

    private MBasePageStringAdapter getAdapter() {
        // The extras are read inside getAdapter, so it is called from onCreate after the intent is
        // available. Both pages receive the same values.
        IllPatRes patRes = (IllPatRes) getObjectExtra("bean");
        String orgid = getStringExtra("arg0");
        String idcard = getStringExtra("arg1");

        ArrayList<MBaseViewPage> pageList = new ArrayList<>();
        pageList.add(new MedicalListPage(this, patRes, orgid, idcard, 0));
        pageList.add(new MedicalListPage(this, patRes, orgid, idcard, 1));

        // Titles pair with pages by position: index 0 is the one-year list, index 1 the three-year
        // list.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("一年内");
        titleList.add("三年内");
        MBasePageStringAdapter adapter = new MBasePageStringAdapter();
        adapter.setPages(pageList, titleList);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_medicals);
        setBarColor();
        setBarBack();
        setBarTvText(1, "体检报告");

        TabLayout tabLayout = (TabLayout) findViewById(ResId.view_pager_indicator);
        ViewPager viewPager = (ViewPager) findViewById(ResId.view_pager);
        viewPager.setAdapter(getAdapter());
        // Linking after setAdapter lets the tabs take their labels from titleList.
        tabLayout.setupWithViewPager(viewPager);
    }
}
