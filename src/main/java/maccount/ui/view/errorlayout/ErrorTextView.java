package maccount.ui.view.errorlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import maccount.R;
import modulebase.common.util.AppConfig;

/**
 * @对象功能: 错误文本view
 */
class ErrorTextView extends TextView {

    private boolean shown;

    private ValueAnimator slideAnimator;

    /**
     * 动画消耗的padding值
     */
    private int paddingHeight;
    
    public ErrorTextView(Context context) {
        super(context);
        initPadding(context);
    }

    private void initPadding(Context context) {
        // Full slide distance in pixels. If dpToPx(30) is 60, this gives 60 + 20 = 80.
        paddingHeight = (int) AppConfig.getInstance().dpToPx(30) + 20;
        setPadding(0, 20, 0, 0);
    }

    /**
     * Repeated calls with the same state return early, so the animation runs only when the state
     * changes.
     */
    private void setShown(boolean shown) {
        if (this.shown && shown) {
            return;
        }
        if (!this.shown && !shown) {
            return;
        }
        this.shown = shown;
        animateSlide(shown);
    }

    private void animateSlide(boolean shown) {
        if (slideAnimator == null) {
            slideAnimator = ValueAnimator.ofInt();
            slideAnimator.setDuration(300);
            slideAnimator.addUpdateListener(new HeightUpdateListener());
            slideAnimator.addListener(new EmptyAnimatorListener());
        }
        if (shown) {
            // setFloatValues makes the animated values Floats, which HeightUpdateListener casts
            // to.
            slideAnimator.setFloatValues(0, paddingHeight);
        } else {
            slideAnimator.setFloatValues(paddingHeight, 0);
        }
        // Cancelling first restarts the slide from the new range even if it is still running.
        slideAnimator.cancel();
        slideAnimator.start();
    }

    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            // With no params yet, it uses match_parent (-1) width and the animated height.
            lp = new LinearLayout.LayoutParams(-1, height);
        }
        lp.height = height;
        setLayoutParams(lp);
    }

    class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float v = (Float) animation.getAnimatedValue();
            // The top padding runs from -paddingHeight up to 0 while the height grows. With
            // paddingHeight 80 and v 40, the padding is -40 and the height is 40.
            setPadding(0, -paddingHeight + v.intValue(), 0, 0);
            applyHeight(v.intValue());
        }
    }

    private void showErrorText(int errorType, String text) {
        // Text is hidden when there is no icon type or when the text is empty.
        if (errorType == 0 || TextUtils.isEmpty(text)) {
            setShown(false);
        } else {
            com.library.baseui.view.text.TextViewUtil.setTextDrawable(getContext(), this, errorType, text, 0);
            setShown(true);
                
        }
    }

    public void showError(int errorCode, String errorMsg) {
        int type;
        // Any nonzero code shows the error icon. A code of 0 clears the message and hides the
        // view.
        if (errorCode != 0) {
            type = R.drawable.error_layout_et_error;
        } else {
            type = 0;
            errorMsg = "";
        }
        showErrorText(type, errorMsg);
    }
}
