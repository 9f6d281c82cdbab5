/*
 * Base activity giving each screen a shared top bar with left, title and right text slots, a
 * divider line and a title avatar. initView finds the bar views, hides the text slots, applies
 * colours chosen earlier and routes their clicks to this activity. Subclasses then fill slots
 * through the setters and react through the option, optionTitle, onClick(int) and onBackBar hooks.
 * A colour preset may be chosen before the views exist; it is then held until initView runs.
 */
package brirolin.ui.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;

import brirolin.R;
import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;
import modulebase.ui.activity.MBaseActivity;

/**
 * Base activity that wraps every content view in the brirolin_action_bar layout. The left, title
 * and right text views start hidden.
 */
public class MConsultdetailBar extends MBaseActivity implements View.OnClickListener {
    private View lineView;
    private TextView leftTv, rightTv, titleTv;
    private ImageView titleImgIv;
    /**
     * Pending colours in the order left, title, right, background; null when none was chosen
     * before the views were ready.
     */
    private int[] clors;

    /**
     * The views must be found before setViewColor runs, otherwise the saved colours would be saved
     * again instead of applied; the text slots stay hidden until a setter gives them text.
     */
    @Override
    protected void initView() {
        leftTv = (TextView) findViewById(R.id.bar_left_tv);
        titleTv = (TextView) findViewById(R.id.bar_title_tv);
        rightTv = (TextView) findViewById(R.id.bar_right_tv);
        lineView = findViewById(R.id.line_view);
        titleImgIv = (ImageView) findViewById(R.id.title_img_iv);
        leftTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        setViewColor();
        setTvOnClick();
    }

    @Override
    public void setContentView(View view) {
        // The overloads without a border flag pass false.
        super.setContentView(view, R.layout.brirolin_action_bar, false);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID, R.layout.brirolin_action_bar, false);
    }

    @Override
    public void setContentView(View view, boolean border) {
        super.setContentView(view, R.layout.brirolin_action_bar, border);
    }

    @Override
    public void setContentView(int layoutResID, boolean border) {
        super.setContentView(layoutResID, R.layout.brirolin_action_bar, border);
    }

    @Override
    public void onClick(View v) {
        onBarClick(v.getId());
    }

    /**
     * Bar slots go to their own hooks; any other view using this activity as its click listener
     * reaches onClick(int).
     */
    private void onBarClick(int id) {
        if (id == R.id.bar_left_tv) {
            onBackBar();
        } else if (id == R.id.bar_right_tv) {
            option();
        } else if (id == R.id.bar_title_tv) {
            optionTitle();
        } else {
            onClick(id);
        }
    }

    /**
     * 0 is left, 1 is title, 2 is right; any other index returns null, so the setters below would
     * throw on it.
     */
    private TextView getTv(int index) {
        TextView tv = null;
        switch (index) {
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

    protected void setTvOnClick() {
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
    }

    protected void setBarLineShow(boolean show) {
        lineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding returns before any load; when shown, the gender-based default avatar is passed to the
     * loader along with the url.
     */
    protected void setDocHead(boolean show, String url, String gender) {
        if (!show) {
            titleImgIv.setVisibility(View.GONE);
            return;
        }
        titleImgIv.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, url, GenderUtil.getDefaultAvatar(gender), titleImgIv);
    }

    /**
     * The four-argument setter leaves visibility alone, so the left slot, hidden in initView, is
     * made visible here.
     */
    protected void setBarBack(int drawableId) {
        setBarTvText(0, drawableId, "", 0);
        leftTv.setVisibility(View.VISIBLE);
    }

    protected void setBarBack() {
        setBarBack(R.drawable.back);
    }

    protected void setBarBackClose() {
        setBarBack(R.drawable.back_close);
    }

    /**
     * The int is passed to setTextColor, so it must be a colour value; empty or null text hides
     * the slot.
     */
    protected void setBarTvText(int index, int drawableId, String text) {
        TextView tv = getTv(index);
        tv.setText(text);
        tv.setTextColor(drawableId);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

    }

    protected void setBarTvText(int index, String text) {
        TextView tv = getTv(index);
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets text and drawable through TextViewUtil only; visibility stays as it was.
     */
    protected void setBarTvText(int index, int cid, String text, int size) {
        TextView tv = getTv(index);
        TextViewUtil.setTextDrawable(this, tv, cid, text, size);
    }

    // 视图未就绪时先保存颜色，initView 中再应用
    private void setViewColor(int cid1, int cid2, int cid3, int cid4) {
        // barView comes from the base class; the fourth value colours the bar background, the
        // first three the left, title and right text.
        if (barView == null || leftTv == null || titleTv == null || rightTv == null) {
            clors = new int[]{cid1, cid2, cid3, cid4};
            return;
        }
        barView.setBackgroundColor(cid4);
        leftTv.setTextColor(cid1);
        titleTv.setTextColor(cid2);
        rightTv.setTextColor(cid3);
    }

    /**
     * Does nothing when no colours were saved.
     */
    private void setViewColor() {
        if (clors == null) {
            return;
        }
        setViewColor(clors[0], clors[1], clors[2], clors[3]);
    }

    protected void setBarColor() {
        setViewColor(0xff333333, 0xff333333, 0xff333333, 0xffffffff);
    }

    protected void setMainBarColor() {
        setViewColor(0xffffffff, 0xffffffff, 0xffffffff, 0xff7db2fd);
    }

    protected void setAccountBarColor() {
        setViewColor(0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff);
    }

    protected void option() {

    }

    protected void optionTitle() {

    }

    protected void onClick(final int id) {

    }

    /**
     * By default the left slot acts as the system back; subclasses may override.
     */
    protected void onBackBar() {
        onBackPressed();
    }

}
