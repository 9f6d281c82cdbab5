/*
 * Stacks a center-cropped image filling the frame and a centered spinner that starts hidden.
 * Callers fill the image through getImageView or setImageResource and switch the spinner with
 * startLoading and stopLoading; nothing here ties the spinner to whether the image has loaded.
 */
package modulebase.ui.view.images;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Image with a spinner over it while it uploads.
 */
public class ImageLoadingView extends FrameLayout {
    private ImageView imageView;
    private ProgressBar progressBar;

    public ImageLoadingView(Context context) {
        super(context);
        init(context);
    }

    public ImageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image so it draws on top of it; it stays GONE until startLoading runs.
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageResource(int res) {
        imageView.setImageResource(res);
    }

    public void startLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }
}
