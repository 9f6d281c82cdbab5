/*
 * Builds a horizontal row of tabs and tracks which one is selected. Each tab is a vertical
 * LinearLayout holding an inflated title view and a colored underline. setTabTitle creates the
 * three parallel arrays and the child views, so it must run before selectTab, setTagVisible or
 * setTabEnabled. A click on a tab container reaches onClick, which uses the view id (set to the
 * tab index) to call selectTab. Disabled indices are kept as strings in one list that both paths
 * check.
 */
package dranodor.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dranodor.R;
import modulebase.util.common.LogUtil;

/**
 * 描    述：tab布局控件，每个tab下有一条选中指示线
 */
public class TabLayoutView extends LinearLayout implements View.OnClickListener {
    /**
     * Parallel arrays indexed by tab position. All three are replaced together in setTabTitle and
     * stay null until it runs.
     */
    private TextView[] titleViews, tagViews;
    private ImageView[] lineViews;

    /**
     * Underline width in pixels. It is read only when setTabTitle builds the lines, so a change
     * takes effect only when titles are set again.
     */
    private int lineWidth = 70;
    /**
     * -1 means no tab is selected, which lets the first selectTab call pass the repeated-selection
     * check.
     */
    private int selectedIndex = -1;
    /**
     * Disabled tab indices are stored as decimal strings, e.g. tab 2 as "2".
     */
    private ArrayList<String> disabledTabs;
    private OnTabOptionListener optionListener;

    public TabLayoutView(Context context) {
        super(context);
        disabledTabs = new ArrayList<>();
        setupView(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disabledTabs = new ArrayList<>();
        setupView(context);
    }

    private void setupView(Context context) {
        setOrientation(HORIZONTAL);
    }

    public void selectTab(int index, boolean callback) {
        if (disabledTabs.contains(String.valueOf(index))) return;    //对不可点击tab不起作用
        if (selectedIndex == index) return;                          //对重复选中tab不起作用

        selectedIndex = index;
        // Only the chosen title is marked selected and only its line is VISIBLE. INVISIBLE rather
        // than GONE keeps each line's space, so the row height does not change.
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setSelected(i == index);
            lineViews[i].setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
        // With callback false, as from setTabTitle, the state changes silently. The listener, if
        // set, is told only when callback is true.
        if (!callback) return;
        if (optionListener == null) return;
        optionListener.onTabSelected(index);
    }

    public void setTagVisible(int index, boolean b) {
        tagViews[index].setVisibility(b ? VISIBLE : GONE);
    }

    public void setTabEnabled(int index, boolean b) {
        if (b) {
            titleViews[index].setTextColor(0xff333333);
            disabledTabs.remove(String.valueOf(index));
        } else {
            titleViews[index].setTextColor(0xff999999);
            // The contains check keeps each index in the list once. Removing on enable does
            // nothing for an index that was never disabled.
            if (!disabledTabs.contains(String.valueOf(index))) disabledTabs.add(String.valueOf(index));
        }
    }

    public int getOptionTabPosition() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id equals the tab index because setTabTitle calls setId(i) on each container. A
        // click on tab 1 therefore checks "1" and calls selectTab(1, true).
        if (disabledTabs.contains(String.valueOf(id))) return;                              //对不可点击tab不起作用
        if (v instanceof LinearLayout) {
            LogUtil.log("点击", "id=" + id + " tabIndex=" + selectedIndex);
            selectTab(id, true);                                                         //最终处理逻辑
        }
    }

    /**
     * 设置文本下线条长度
     */
    public void setLineWidth(int width) {
        this.lineWidth = width;
    }

    public void setOnTabOptionListener(OnTabOptionListener listener) {
        this.optionListener = listener;
    }

    /**
     * 设置tab标题文本
     */
    public void setTabTitle(String... titles) {
        if (titles == null) return;
        // Rebuilding discards the old tabs. Indices in disabledTabs are kept and still apply to
        // the new tabs at the same positions.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        titleViews = new TextView[titles.length];
        tagViews = new TextView[titles.length];
        lineViews = new ImageView[titles.length];

        Context context = getContext();
        LinearLayout.LayoutParams param;
        for (int i = 0; i < titles.length; i++) {

            // MATCH_PARENT width with weight 1 in a horizontal parent spreads the tabs across the
            // row.
            param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(param);
            ll.setId(i);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            ll.setOrientation(VERTICAL);

            // Inflated without a parent. The tag view starts GONE until setTagVisible shows it.
            View viewTab = LayoutInflater.from(context).inflate(R.layout.tab_doc_card, null);
            TextView tv = viewTab.findViewById(R.id.tad_tv);
            tv.setText(titles[i]);
            titleViews[i] = tv;

            TextView tagView = viewTab.findViewById(R.id.tad_tag_tv);
            tagView.setVisibility(GONE);
            tagViews[i] = tagView;

            param = new LinearLayout.LayoutParams(lineWidth, 4);
            ImageView line = new ImageView(context);
            line.setBackgroundColor(0xff0893ff);
            line.setLayoutParams(param);
            lineViews[i] = line;

            ll.addView(viewTab);
            ll.addView(lineViews[i]);
            ll.setOnClickListener(this);
            addView(ll);
        }
        //新建的tab需重新选中第一个
        selectedIndex = -1;
        selectTab(0, false);
    }

    public interface OnTabOptionListener {
        void onTabSelected(int index);
    }
}
