/*
 * Hosts a view pager that cannot be swiped, whose pages depend on the "arg1" extra. Type 0 gets a
 * doctor query page and a consult-choice page; any other type gets one or two nurse query pages;
 * both end with a "me" page. The "arg0" extra picks the starting tab. Tab taps go through
 * onSelectPager, which sends a logged-out user to the login screen instead of opening index 2.
 * Login and destroy events are passed on to every page the adapter holds.
 */
package dranodor.ui.activity.doc;

import android.os.Bundle;
import android.view.View;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import modulebase.db.newmsg.NewMsgDb;
import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.net.res.nurse.NurseDeptsRes;
import dranodor.ui.action.MDocQueryActionBar;
import dranodor.ui.pages.query.MDocQueryDocPager;

/**
 * 找医生，找护士，咨询，我
 */
public class MDocQueryActivity extends MDocQueryActionBar {
    ViewPagerNotSlide viewPager;
    private MBasePageAdapter adapter;
    private int docType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.activity_mdoc_query);
        setBarBack();
        viewPager = findViewById(AppRes.Id.vp);
        adapter = new MBasePageAdapter(getViews());
        viewPager.setAdapter(adapter);
        // Parsing falls back to 0, so a missing or unparsable arg0 opens the first tab.
        onTabChange(NumberParser.parseInt(getStringExtra("arg0"), 0));
    }

    private ArrayList<MBaseViewPage> getViews() {
        ArrayList<MBaseViewPage> pagers = new ArrayList<>();
        // docType is assigned here as a side effect, so it only holds its value once onCreate has
        // called getViews.
        docType = NumberParser.parseInt(getStringExtra("arg1"), 0);

        if (docType == 0){
            pagers.add(new MDocQueryDocPager(this, docType));
            //咨询精选
            pagers.add(application.createPage(this, "MDocQueryConsultChoicenessPager", null));
        }else {
            NurseDeptsRes nurseDeptsRes = (NurseDeptsRes) getObjectExtra("bean");
            tabValue[0].setText("找护理");
            // With a bean, a department-scoped page comes first, so the nurse branch holds three
            // pages with the bean and two without it.
            if(nurseDeptsRes != null) {
                DeptsMinorRes deptsMinorRes = new DeptsMinorRes();
                deptsMinorRes.deptName = nurseDeptsRes.deptName;
                deptsMinorRes.deptCode = nurseDeptsRes.deptCode;
                pagers.add(new MDocQueryDocPager(this, docType, deptsMinorRes));
            }
            pagers.add(new MDocQueryDocPager(this, docType));
            // INVISIBLE hides the second tab but keeps its space in the layout.
            findViewById(AppRes.Id.tab_2_rl).setVisibility(View.INVISIBLE);
        }

        //我
        pagers.add(application.createPage(this, "MDocQueryConsultMePager", null));
        return pagers;
    }

    @Override
    protected void onSelectPager(int index) {
        // Index 2 is the "me" page whenever three pages exist. For a logged-out user, the tab
        // highlight is moved back to the page actually showing.
        if (!isLogin && index==2){
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            setTabIndex(viewPager.getCurrentItem());
        }else
            viewPager.setCurrentItem(index, true);
    }

    @Override
    protected void onLoginNew() {
        // The unread badge is refreshed first, then each page reloads for the new login.
        setNoReadSize();
        java.util.List<MBaseViewPage> pagers = adapter.pagers;
        for (int i = 0; i < pagers.size(); i++) {
            pagers.get(i).onLoginNew();
        }
    }

    public void setNoReadSize() {
        if (!isLogin) return;
        // The badge shows the consult count from the local new-message store. While logged out
        // nothing is updated, so an earlier badge value stays.
        setUnresd(NewMsgDb.queryCount().getConsultCount());
    }

    @Override
    protected void onDestroy() {
        java.util.List<MBaseViewPage> pagers = adapter.pagers;
        for (int i = 0; i < pagers.size(); i++) {
            // Pages are torn down before super.onDestroy, while the activity is still alive.
            pagers.get(i).onDestory();
        }
        super.onDestroy();
    }
}
