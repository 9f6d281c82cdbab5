/*
 * Activity base with a title bar made of left, title and right text views, plus a tag marker. All
 * four start hidden in initView, and subclasses reveal them through setBarBack, setBarTvText or
 * setMeDocTag. Clicks on the left view go back, on the right view to the option() hook, and any
 * other registered view to onClick(int). Colour requests made before initView are saved in clors
 * and applied there. setContentView wraps the caller's layout or view with the action_bar_doc_tag
 * bar.
 */
package dranodor.ui.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;

import modulebase.ui.activity.MBaseActivity;
import dranodor.R;

/**
 * 功能: 标题 功能栏
 */
public class MDocTagActionBar extends MBaseActivity implements View.OnClickListener {

    private TextView leftTv;
    private TextView titleTv;
    private TextView rightTv;
    private TextView meDocTagTv;
    private int[] clors;

    /**
     * Flag 0 is left, 1 is title, 2 is right. Any other flag yields null, which the setBarTvText
     * methods then dereference.
     */
    private TextView getTv(int flag) {
        TextView tv = null;
        switch (flag) {
            case 0:
                tv = leftTv;
                break;
            case 1:
                tv = titleTv;
                break;
            case 2:
                tv = rightTv;
                break;
        }
        return tv;
    }

    private void onBarClick(int id) {
        if (id == R.id.bar_left_tv) {
            onBackPressed();
            return;
        }

        if (id == R.id.bar_right_tv) {
            option();
            return;
        }

        // Only the title view is registered besides left and right, so title clicks arrive here.
        onClick(id);
    }

    private void setViewColor() {
        if (clors == null) {
            return;
        }

        setViewColor(clors[0], clors[1], clors[2], clors[3]);
    }

    private void setViewColor(int colorTx1, int colorTx2, int colorTx3, int colorBackground) {
        // If any of the four views is still missing, the colours are stashed in order (left,
        // title, right, background) for initView.
        if (barView == null || leftTv == null || titleTv == null || rightTv == null) {
            clors = new int[4];
            clors[0] = colorTx1;
            clors[1] = colorTx2;
            clors[2] = colorTx3;
            clors[3] = colorBackground;
            return;
        }

        barView.setBackgroundColor(colorBackground);
        leftTv.setTextColor(colorTx1);
        titleTv.setTextColor(colorTx2);
        rightTv.setTextColor(colorTx3);
    }

    protected void actionBarHide(boolean hide) {
        // barView is set up by the base setContentView, so this must follow it.
        barView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        leftTv = (TextView) findViewById(R.id.bar_left_tv);
        titleTv = (TextView) findViewById(R.id.bar_title_tv);
        rightTv = (TextView) findViewById(R.id.bar_right_tv);
        meDocTagTv = (TextView) findViewById(R.id.bar_doc_tag_tv);
        // Every bar element starts hidden, so a subclass shows only what it configures.
        leftTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        meDocTagTv.setVisibility(View.GONE);
        setViewColor();
        setTvOnClick();
    }

    protected void onClick(int id) {

    }

    @Override
    public void onClick(View v) {
        onBarClick(v.getId());
    }

    protected void option() {

    }

    protected void setBarBack() {
        setBarTvText(0, R.mipmap.back, "", 0);
        // The drawable overload does not change visibility. That is why the back button is made
        // visible explicitly here.
        leftTv.setVisibility(View.VISIBLE);
    }

    protected void setBarColor() {
        // The left and title text share one colour, the right text uses another, and all sit on a
        // white bar.
        setViewColor(0xff333333, 0xff333333, 0xff3b9dff, 0xffffffff);
    }

    protected void setBarTvText(int flag, int drawableId, String name, int imgType) {
        TextViewUtil.setTextDrawable(this, getTv(flag), drawableId, name, imgType);
    }

    protected void setBarTvText(int flag, String name) {
        TextView tv = getTv(flag);
        tv.setText(name);
        // An empty or null name hides the view, so passing "" clears and hides that slot.
        tv.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID, R.layout.action_bar_doc_tag, false);
    }

    @Override
    public void setContentView(int layoutResID, boolean setStatusBar) {
        super.setContentView(layoutResID,R.layout.action_bar_doc_tag, setStatusBar);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, R.layout.action_bar_doc_tag, false);
    }

    @Override
    public void setContentView(View view, boolean setStatusBar) {
        super.setContentView(view, R.layout.action_bar_doc_tag, setStatusBar);
    }

    protected void setMeDocTag(boolean me) {
        int statue = me ? View.VISIBLE : View.GONE;
        meDocTagTv.setVisibility(statue);
    }

    protected void setTvOnClick() {
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
    }


}
