/*
 * Builds its own children in code: a centred column holding a frame with two stacked images, and a
 * message text below it. Each state method sets isFailed, starts or clears the turning animation,
 * sets the overlay's visibility and chooses which images show. The overlay takes every click
 * itself and passes it on only while isFailed is true. startLoading and setLoadingFailed read the
 * resource ids stored by setLoadingImg, so those ids have to be set first.
 */
package com.library.baseui.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Overlay over a screen's content with three states: loading (a fixed image under a turning one),
 * empty (an icon and a text) and failed (tap to retry, reported to the failed-click listener).
 * Hidden once loading succeeds.
 */
public class LoadingLayout extends FrameLayout {
    private ImageView staticIv;
    private ImageView rotateIv;
    private TextView msgTv;
    private int staticImg, rotateImg, failureImg;
    private boolean isFailed;
    private OnClickListener onFailedClickListener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xFFFFFFFF);
        // Being clickable, the overlay consumes taps, so the content under it gets none while it
        // shows.
        setClickable(true);
        LinearLayout centerLl = new LinearLayout(context);
        centerLl.setOrientation(LinearLayout.VERTICAL);
        centerLl.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout imageFl = new FrameLayout(context);
        staticIv = new ImageView(context);
        rotateIv = new ImageView(context);
        // Both images are centred in the same frame, and the turning image, added later, is drawn
        // over the fixed one.
        imageFl.addView(staticIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageFl.addView(rotateIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        centerLl.addView(imageFl);
        msgTv = new TextView(context);
        msgTv.setTextColor(0xFF999999);
        msgTv.setTextSize(14);
        msgTv.setGravity(Gravity.CENTER);
        // The top padding is in raw pixels and is not scaled by density.
        msgTv.setPadding(0, 20, 0, 0);
        centerLl.addView(msgTv);
        addView(centerLl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This listener is set once; at click time it checks isFailed to decide whether to forward
        // the click.
        setOnClickListener(new FailedClickListener());
    }

    /**
     * The images of the loading state (fixed and turning) and of the failed state.
     */
    public void setLoadingImg(Context context, int staticImg, int rotateImg, int failureImg) {
        // The ids are only stored; the views change on the next state call.
        this.staticImg = staticImg;
        this.rotateImg = rotateImg;
        this.failureImg = failureImg;
    }

    public void setOnFailedClickListener(OnClickListener onFailedClickListener) {
        this.onFailedClickListener = onFailedClickListener;
    }

    public void startLoading() {
        isFailed = false;
        setVisibility(VISIBLE);
        setImage(staticIv, staticImg);
        setImage(rotateIv, rotateImg);
        msgTv.setText("加载中...");
        // The pivot is the image's centre. The image makes one full turn per second at constant
        // speed and repeats until clearAnimation.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        rotateIv.startAnimation(animation);
    }

    public void setLoadingSucceed() {
        isFailed = false;
        // Clearing the animation stops the turn while the overlay is hidden.
        rotateIv.clearAnimation();
        setVisibility(GONE);
    }

    public void setLoadingEmpty(int icon, String text) {
        isFailed = false;
        rotateIv.clearAnimation();
        setVisibility(VISIBLE);
        setImage(staticIv, icon);
        // Resource 0 hides the turning image, so the empty and failed states show only the fixed
        // one.
        setImage(rotateIv, 0);
        msgTv.setText(text);
    }

    public void setLoadingFailed() {
        isFailed = true;
        rotateIv.clearAnimation();
        setVisibility(VISIBLE);
        setImage(staticIv, failureImg);
        setImage(rotateIv, 0);
        msgTv.setText("加载失败，点击重试");
    }

    /**
     * Resource id 0 means no image: the view is set to GONE and takes no space in the column.
     */
    private void setImage(ImageView iv, int res) {
        iv.setImageResource(res);
        iv.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    class FailedClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // In the loading, empty and succeeded states, and when no listener is set, the tap is
            // swallowed here.
            if (!isFailed || onFailedClickListener == null) {
                return;
            }
            onFailedClickListener.onClick(v);
        }
    }
}
