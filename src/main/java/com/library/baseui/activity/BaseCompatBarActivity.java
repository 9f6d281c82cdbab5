/*
 * Every setContentView overload ends in one private builder. It wraps the content in a
 * RelativeLayout, can inflate a title bar above it and lay a LoadingLayout over it, then passes
 * the root to contentView and calls initView. Subclasses report the result of doRequest through
 * loadingSucceed or loadingFailed.
 */
package com.library.baseui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.library.baseui.view.loading.LoadingLayout;

/**
 * Builds the screen as a title bar, the content below it and a loading overlay over the content.
 * The overlay shows loading, empty or failed; a tap on the failed state loads again.
 */
public class BaseCompatBarActivity extends BaseCompatActivity {
    protected View barView;
    protected LoadingLayout loadingView;

    /**
     * The one-argument forms pass bar layout 0 and no overlay, so they build neither a bar nor a
     * loading view.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, false);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, false);
    }

    public void setContentView(int layoutResID, boolean isLoading) {
        setContentView(layoutResID, 0, isLoading);
    }

    public void setContentView(View view, boolean isLoading) {
        setContentView(view, 0, isLoading);
    }

    public void setContentView(int layoutResID, int barLayout, boolean isLoading) {
        RelativeLayout root = new RelativeLayout(this);
        // Inflating against root without attaching lets the XML's layout attributes be read for a
        // RelativeLayout parent; the builder then adds the view with its own match-parent params.
        View view = LayoutInflater.from(this).inflate(layoutResID, root, false);
        setContentView(root, view, barLayout, isLoading);
    }

    public void setContentView(View view, int barLayout, boolean isLoading) {
        setContentView(new RelativeLayout(this), view, barLayout, isLoading);
    }

    private void setContentView(RelativeLayout root, View view, int barLayout, boolean isLoading) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (barLayout != 0) {
            barView = LayoutInflater.from(this).inflate(barLayout, root, false);
            // The BELOW rule needs a real id, so a bar root without one gets a generated id;
            // otherwise the content would not sit under the bar.
            if (barView.getId() == View.NO_ID) {
                barView.setId(View.generateViewId());
            }
            root.addView(barView);
            params.addRule(RelativeLayout.BELOW, barView.getId());
        }
        root.addView(view, params);
        if (isLoading) {
            loadingView = new LoadingLayout(this);
            int[] imgs = getLoadingImg();
            loadingView.setLoadingImg(this, imgs[0], imgs[1], imgs[2]);
            // The overlay copies the content's params, BELOW rule included, so it covers the
            // content but not the bar; added last, it draws on top.
            root.addView(loadingView, new RelativeLayout.LayoutParams(params));
            loadingView.startLoading();
        }
        // contentView runs before initView, so lookups in initView find the built layout.
        contentView(root);
        initView();
    }

    /**
     * Puts the built layout on the window.
     */
    protected void contentView(RelativeLayout layout) {
        super.setContentView(layout);
    }

    protected void initView() {
    }

    public void barViewGone() {
        if (barView != null) {
            barView.setVisibility(View.GONE);
        }
    }

    public void barViewShow() {
        if (barView != null) {
            barView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay's images: static, rotating, failure.
     */
    protected int[] getLoadingImg() {
        // Overrides return three resource ids; the builder reads indexes 0 to 2, so a shorter
        // array throws.
        return new int[]{0, 0, 0};
    }

    /**
     * Shows the loading state again.
     */
    protected void loadingRest() {
        if (loadingView == null) {
            return;
        }
        // Every state except failed clears the click listener, so a tap while loading or after
        // success starts no request.
        loadingView.setOnClickListener(null);
        loadingView.startLoading();
    }

    protected void loadingSucceed() {
        if (loadingView == null) {
            return;
        }
        loadingView.setOnClickListener(null);
        loadingView.setLoadingSucceed();
    }

    /**
     * Empty data shows the icon and text; otherwise the overlay goes. isNetSucceed is not read.
     */
    protected void loadingSucceed(boolean isEmpty, int icon, String text, boolean isNetSucceed) {
        if (loadingView == null) {
            return;
        }
        if (!isEmpty) {
            loadingSucceed();
            return;
        }
        loadingView.setOnClickListener(null);
        loadingView.setLoadingEmpty(icon, text);
    }

    protected void loadingFailed() {
        if (loadingView == null) {
            return;
        }
        loadingView.setLoadingFailed();
        // A tap first resets the overlay to loading, which removes this listener, then calls
        // doRequest, so one failure gives one retry per tap.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingRest();
                doRequest();
            }
        });
    }
}
