/*
 * Popup holding a TabsLayout: tapping a tab closes it and reports code 101 with the tab position
 * through popupBackListener, and tapping the all view reports 101 with -1.
 */
package dranodor.ui.popup;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dranodor.AppRes;
import dranodor.ui.view.TabsLayout;
import modulebase.ui.popup.base.PopupCallbacks;

/**
 * 页面描述：滑动标签
 */
public class TabsPopup extends PopupCallbacks {

    private TabsLayout tabsLayout;

    public TabsPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.popup_tabs);
        tabsLayout = (TabsLayout) findView(AppRes.Id.tab_layout);

        tabsLayout.setOnTabClickListener(new TabClickHandler());
        findView(AppRes.Id.tabs_all_tv).setOnClickListener(this);
    }

    /**
     * A null or empty list becomes a single blank tab, so the layout always receives at least one
     * tab.
     */
    public void setTabs(List<String> tabs) {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        if (tabs.size() == 0) {
            tabs.add("");
        }
        tabsLayout.setTabs(tabs);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        popupBackListener.onPopupBack(101, -1, "");
    }

    class TabClickHandler implements TabsLayout.OnTabClickListener{
        @Override
        public void onTabClick(int position) {
            dismiss();
            popupBackListener.onPopupBack(101, position, "");
        }
    }
}
