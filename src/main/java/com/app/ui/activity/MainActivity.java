/*
 * Main screen that hosts four pages in a non-swiping pager and switches between them with tab
 * buttons. setTab moves the pager, marks the matching tab as selected, switches the bar and sets a
 * title for the two tabs that have one. The intent's arg0 is handled both in onCreate and in
 * onNewIntent, so an intent that reaches the running screen can also log the user out, show the
 * server's message or open the mine tab. Login changes and destruction are passed on to each page
 * in turn.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.ui.activity.action.ActionBarMain;
import com.library.baseui.view.page.ViewPagerNotSlide;
import com.zsyy.networkhos.R;

import java.util.ArrayList;
import java.util.List;

import maccount.ui.mine.MinePage;

import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;

import dranodor.ui.pages.doc.DocMinePage;
import dranodor.ui.pages.doc.HomePage;
import dranodor.ui.pages.doc.InformationPage;

/**
 * The main screen: the tabs home, news, my doctors and mine under the home bar.
 * arg0 "1": the user logged out (home tab); "2": the server logged the user out, arg1 its message
 * (home tab, the message offers the login); "3": the mine tab.
 */
public class MainActivity extends ActionBarMain {
    /**
     * Index i here is page i in the pager and TITLES[i], so the three arrays and the page order
     * must stay aligned.
     */
    private static final int[] TABS = {R.id.main_tab_home_tv, R.id.main_tab_information_tv,
            R.id.main_tab_doc_tv, R.id.main_tab_mine_tv};
    /**
     * 0 means no title is set for that tab; the home and mine tabs rely on onBarTypeShow alone.
     */
    private static final int[] TITLES = {0, R.string.start_tab_information, R.string.start_tab_doc, 0};
    private ViewPagerNotSlide viewPager;
    private ArrayList<MBaseViewPage> pages = new ArrayList<>();
    private HintDialog dialogLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages.add(new HomePage(this));
        pages.add(new InformationPage(this));
        pages.add(new DocMinePage(this));
        pages.add(new MinePage(this));
        viewPager = (ViewPagerNotSlide) findViewById(R.id.main_vp);
        // every tab's page is made at the first layout, so each can hear of a login or logout
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new MBasePageAdapter(pages));
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        setTab(0);
        // Runs after setTab(0), so arg0 "3" can still switch to the mine tab.
        onOption();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Called before onOption, which reads arg0 and arg1 through getStringExtra.
        refreshIntent(intent);
        onOption();
    }

    private void onOption() {
        String type = getStringExtra("arg0");
        // "1" and "2" both clear the login data and show home; "2" then also shows arg1 in the
        // dialog.
        if ("1".equals(type) || "2".equals(type)) {
            onLoginDataOut();
            setTab(0);
        }
        if ("2".equals(type)) {
            showLogoutMsg(getStringExtra("arg1"));
        }
        if ("3".equals(type)) {
            setTab(3);
        }
    }

    private void showLogoutMsg(String msg) {
        // The dialog is built once and reused, and its message is replaced each time it is shown.
        if (dialogLogout == null) {
            dialogLogout = new HintDialog(this);
            dialogLogout.setBtnsText("取消", "重新登录");
            dialogLogout.setOnDialogBackListener(this);
        }
        dialogLogout.setMsg(msg);
        dialogLogout.show();
    }

    @Override
    public void onDialogBack(int taskId, int position, String... backTag) {
        // position 2 is the "重新登录" button and opens the login screen; any other position does
        // nothing here.
        if (position == 2) {
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
        }
    }

    private void setTab(int index) {
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        onBarTypeShow(index);
        if (TITLES[index] != 0) {
            setBarTitle(getString(TITLES[index]));
        }
    }

    @Override
    protected void onClick(int viewId) {
        // Every tab id is compared, and a view id that is not a tab does nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == viewId) {
                setTab(i);
            }
        }
    }

    @Override
    protected void onLoginExit() {
        for (MBaseViewPage page : pages) {
            page.onLoginExit();
        }
    }

    @Override
    protected void onLoginNew() {
        for (MBaseViewPage page : pages) {
            page.onLoginNew();
        }
    }

    @Override
    protected void onDestroy() {
        // Each page is told first, before the activity's own teardown in super.onDestroy.
        for (MBaseViewPage page : pages) {
            page.onDestory();
        }
        super.onDestroy();
    }
}
