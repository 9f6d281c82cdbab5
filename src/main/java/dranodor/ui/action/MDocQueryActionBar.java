/*
 * Activity base whose action bar has a back button, an unread badge and three tabs. setContentView
 * places the caller's layout under the action_bar_doc_query bar. initView then binds the views,
 * applies any colours requested before the views existed and selects tab 0. Tab clicks go through
 * onTabChange, which updates the selected text and indicator line. It calls the onSelectPager hook
 * only for changes after the first selection, so subclasses are not notified of the initial tab 0.
 * setTabIndex moves the selection silently.
 */
package dranodor.ui.action;

import android.view.View;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;

import modulebase.ui.activity.MBaseActivity;
import dranodor.R;

/**
 * 功能: 标题 功能栏
 */
public class MDocQueryActionBar extends MBaseActivity implements View.OnClickListener {

    public TextView[] tabValue = new TextView[3];
    private TextView leftTv;
    private TextView unreadTv;
    private TextView[] tabIndicator = new TextView[3];
    private int[] clors;
    /**
     * -1 means no tab has been selected yet. onTabChange uses this to skip the hook on the first
     * selection.
     */
    private int indexPager = -1;

    private void onBarClick(int id) {
        if (id == R.id.bar_left_tv) {
            onBackPressed();
        }
        if (id == R.id.tab_1_rl) {
            onTabChange(0);
        }
        if (id == R.id.tab_2_rl) {
            onTabChange(1);
        }
        if (id == R.id.tab_3_rl) {
            onTabChange(2);
        }
    }

    private void setViewColor() {
        if (clors == null) {
            return;
        }

        setViewColor(clors[0], clors[1]);
    }

    /**
     * Before initView binds leftTv, or before barView exists, the colours are saved in clors. The
     * no-argument overload applies them later from initView.
     */
    private void setViewColor(int colorTx, int colorBackground) {
        if (barView == null || leftTv == null) {
            clors = new int[2];
            clors[0] = colorTx;
            clors[1] = colorBackground;
            return;
        }

        barView.setBackgroundColor(colorBackground);
        leftTv.setTextColor(colorTx);
    }

    @Override
    protected void initView() {
        unreadTv = (TextView) findViewById(R.id.unread_tv);
        leftTv = (TextView) findViewById(R.id.bar_left_tv);
        leftTv.setVisibility(View.GONE);
        tabValue[0] = (TextView) findViewById(R.id.tab_value_1_tv);
        tabValue[1] = (TextView) findViewById(R.id.tab_value_2_tv);
        tabValue[2] = (TextView) findViewById(R.id.tab_value_3_tv);

        tabIndicator[0] = (TextView) findViewById(R.id.tab_line_1_tv);
        tabIndicator[1] = (TextView) findViewById(R.id.tab_line_2_tv);
        tabIndicator[2] = (TextView) findViewById(R.id.tab_line_3_tv);

        findViewById(R.id.tab_1_rl).setOnClickListener(this);
        findViewById(R.id.tab_2_rl).setOnClickListener(this);
        findViewById(R.id.tab_3_rl).setOnClickListener(this);
        setViewColor();
        setTvOnClick();
        // Goes through the click path, so tab 0 is selected and indexPager becomes 0 without
        // onSelectPager being called.
        onBarClick(R.id.tab_1_rl);
    }

    @Override
    public void onClick(View v) {
        onBarClick(v.getId());
    }

    protected void onSelectPager(int index) {

    }

    protected void onTabChange(int index) {
        if (indexPager == index) {
            return;
        }

        for (int i = 0; i < tabValue.length; i++) {
            boolean selected = i == index;
            tabValue[i].setSelected(selected);
            tabIndicator[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        // With the first selection recorded silently, only a later user tap, such as moving from 0
        // to 1, triggers onSelectPager(1).
        if (indexPager == -1) {
            indexPager = index;
            return;
        }

        indexPager = index;
        onSelectPager(indexPager);
    }

    protected void setBarBack() {
        TextViewUtil.setTextDrawable(this, leftTv, R.mipmap.back, "", 0);
        leftTv.setVisibility(View.VISIBLE);
    }

    protected void setBarColor() {
        setViewColor(0xff333333, 0xffffffff);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The caller's layout is combined with this bar layout by the base class. The one-argument
        // form defaults setStatusBar to false.
        super.setContentView(layoutResID, R.layout.action_bar_doc_query, false);
    }

    @Override
    public void setContentView(int layoutResID, boolean setStatusBar) {
        super.setContentView(layoutResID, R.layout.action_bar_doc_query, setStatusBar);
    }

    /**
     * Sets indexPager directly, so a later tap on this same tab is ignored and no hook fires for
     * this change.
     */
    protected void setTabIndex(int index) {
        indexPager = index;
        for (int i = 0; i < tabValue.length; i++) {
            boolean selected = i == index;
            tabValue[i].setSelected(selected);
            tabIndicator[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void setTvOnClick() {
        leftTv.setOnClickListener(this);
    }

    protected void setUnresd(int number) {
        // Zero hides the badge and leaves the old text. Any other value, including negatives, is
        // shown as its decimal text.
        int statue = number == 0 ? View.GONE : View.VISIBLE;
        unreadTv.setVisibility(statue);

        if (number == 0) {
            return;
        }

        unreadTv.setText("" + number);
    }
}
