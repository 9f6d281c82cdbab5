/*
 * Every setContentView form wraps the content in the mbase_action_bar bar through the parent's
 * three-argument overload. initView finds the bar views, hides the three texts, and sends left
 * clicks to onBackBar and right clicks to option. Colour presets go through setViewColor, which
 * keeps the colours in colors while the bar is not built, and initView then applies them, so a
 * preset may be picked before the bar exists.
 */
package modulebase.ui.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;

import modulebase.ui.activity.MBaseActivity;
import res.R;

/**
 * Base activity that puts the mbase_action_bar title bar above every content view: left (back),
 * title and right (option) texts, and a bottom line. The three texts start hidden.
 */
public class MBaseNormalBar extends MBaseActivity implements View.OnClickListener {
    private View lineView;
    private TextView leftTv, titleTv, rightTv;
    private int[] colors;

    @Override
    public void setContentView(int layoutResID) {
        // Forms without a loading flag pass false; the others pass the caller's flag through.
        super.setContentView(layoutResID, R.layout.mbase_action_bar, false);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, R.layout.mbase_action_bar, false);
    }

    @Override
    public void setContentView(int layoutResID, boolean isLoading) {
        super.setContentView(layoutResID, R.layout.mbase_action_bar, isLoading);
    }

    @Override
    public void setContentView(View view, boolean isLoading) {
        super.setContentView(view, R.layout.mbase_action_bar, isLoading);
    }

    @Override
    protected void initView() {
        // findViewById returns null for an id the content lacks, and the setVisibility calls below
        // would then throw NullPointerException.
        leftTv = (TextView) findViewById(R.id.bar_left_tv);
        titleTv = (TextView) findViewById(R.id.bar_title_tv);
        rightTv = (TextView) findViewById(R.id.bar_right_tv);
        lineView = findViewById(R.id.line_view);
        leftTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        // Colours asked for before the bar existed are applied now.
        if (colors != null) {
            setViewColor(colors[0], colors[1], colors[2], colors[3]);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bar_left_tv) {
            onBackBar();
        } else if (id == R.id.bar_right_tv) {
            option();
        } else {
            // Other views a subclass registers with this listener reach onClick(int), which does
            // nothing unless overridden.
            onClick(id);
        }
    }

    protected void onClick(int id) {
    }

    protected void onBackBar() {
        onBackPressed();
    }

    /**
     * The right text's action.
     */
    protected void option() {
    }

    /**
     * 0 left, 1 title, 2 right.
     */
    private TextView getTv(int index) {
        // Any index other than 0 or 1, negative ones included, falls to the right text.
        switch (index) {
            case 0:
                return leftTv;
            case 1:
                return titleTv;
            default:
                return rightTv;
        }
    }

    /**
     * Empty text hides the view.
     */
    protected void setBarTvText(int index, String text) {
        TextView tv = getTv(index);
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setBarTvText(int index, int color, String text) {
        setBarTvText(index, text);
        // The colour is set after the text, overriding any colour setViewColor gave this view.
        getTv(index).setTextColor(color);
    }

    protected void setBarBack() {
        setBarBack(R.drawable.back);
    }

    protected void setBarBackClose() {
        setBarBack(R.drawable.back_close);
    }

    protected void setBarBack(int drawableId) {
        TextViewUtil.setTextDrawable(this, leftTv, drawableId, "", 0);
        // initView hid the left text, so it is shown here once the drawable is set.
        leftTv.setVisibility(View.VISIBLE);
    }

    protected void setRightBack(int drawableId) {
        TextViewUtil.setTextDrawable(this, rightTv, drawableId, "", 2);
        rightTv.setVisibility(View.VISIBLE);
    }

    protected void setBarLineShow(boolean show) {
        lineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Text colours of left, title and right, then the bar's background.
     */
    private void setViewColor(int left, int title, int right, int background) {
        // Until the inherited barView and leftTv exist the colours are only stored; e.g.
        // setAdrBarColor called early stores white, white, white and 0xff3b9dff, and the last such
        // call before initView wins.
        if (barView == null || leftTv == null) {
            colors = new int[]{left, title, right, background};
            return;
        }
        leftTv.setTextColor(left);
        titleTv.setTextColor(title);
        rightTv.setTextColor(right);
        barView.setBackgroundColor(background);
    }

    protected void setBarColor() {
        // ARGB ints with full alpha: dark grey texts on a white bar.
        setViewColor(0xff333333, 0xff333333, 0xff333333, 0xffffffff);
    }

    protected void setAccountBarColor() {
        setViewColor(0xff333333, 0xff333333, 0xff333333, 0xfff6f6f6);
    }

    protected void setAdrBarColor() {
        setViewColor(0xffffffff, 0xffffffff, 0xffffffff, 0xff3b9dff);
    }

    protected void setWaitBarColor() {
        setViewColor(0xffffffff, 0xffffffff, 0xffffffff, 0xff1c2a3a);
    }
}
