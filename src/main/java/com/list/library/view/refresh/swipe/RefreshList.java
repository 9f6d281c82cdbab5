/*
 * A refresh comes through SwipeRefreshLayout's listener, and a page load comes through the list's
 * own onScroll. Both set isLoading, which blocks further page loads until onRenovationComplete
 * clears it and stops the refresh spinner. To wrap the list in place, setOpenRefresh has to run
 * after the list has a parent. Scroll events are forwarded to the outside listener.
 */
package com.list.library.view.refresh.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.list.library.R;
import com.list.library.view.listener.OnLoadingListener;

/**
 * ListView inside a SwipeRefreshLayout: a pull calls onLoading(true); with load-more on, reaching
 * the last row shows the footer_loading_small footer and calls onLoading(false). Call
 * onRenovationComplete when either load ends.
 */
public class RefreshList extends ListView implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout swipeLayout;
    private OnLoadingListener onLoadingListener;
    private OnScrollListener onScrollListener;
    private View footView;
    private boolean isLoadMore;
    private boolean isLoading;

    public RefreshList(Context context) {
        super(context);
        init();
    }

    public RefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // super is called directly, because the override below only stores an outside listener.
        super.setOnScrollListener(this);
    }

    /**
     * Turns pull-to-refresh on. Uses the SwipeRefreshLayout around the list, or wraps the list in
     * a new one in its place.
     */
    public void setOpenRefresh() {
        // Reuses a parent SwipeRefreshLayout found by getSwipeLayout instead of wrapping again.
        SwipeRefreshLayout layout = getSwipeLayout();
        if (layout == null) {
            layout = new SwipeRefreshLayout(getContext());
            ViewParent parent = getParent();
            // The new layout takes the list's index and layout params, so siblings keep their
            // places. Without a ViewGroup parent, the list goes into a layout that is not attached
            // anywhere.
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(this);
                ViewGroup.LayoutParams params = getLayoutParams();
                // The list is removed from its parent before it is added to the new layout, since
                // a view can have only one parent.
                group.removeViewAt(index);
                group.addView(layout, index, params);
            }
            layout.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            swipeLayout = layout;
        }
        layout.setColorSchemeColors(0xFF28B28E);
        // Each call installs a new listener, replacing the previous one.
        layout.setOnRefreshListener(new RefreshListener());
    }

    public SwipeRefreshLayout getSwipeLayout() {
        // Once found, the parent layout is cached in swipeLayout.
        if (swipeLayout == null && getParent() instanceof SwipeRefreshLayout) {
            swipeLayout = (SwipeRefreshLayout) getParent();
        }
        return swipeLayout;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    /**
     * Shows or hides the load-more footer; while it shows, scrolling to the end loads the next page.
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (footView == null) {
            footView = LayoutInflater.from(getContext()).inflate(R.layout.footer_loading_small, this, false);
        }
        // Removing the footer first keeps it from being added twice; one inflated footer is
        // reused.
        removeFooterView(footView);
        if (isLoadMore) {
            addFooterView(footView, null, false);
        }
    }

    /**
     * Ends a refresh or a page load.
     */
    public void onRenovationComplete() {
        isLoading = false;
        // The spinner is touched only when a refresh shows it; a page load only clears the flag.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // An empty list never loads: with total 0, first plus visible is 0, so the check below
        // would otherwise pass.
        if (!isLoadMore || isLoading || onLoadingListener == null || totalItemCount == 0) {
            return;
        }
        // A load starts once the last item, footer included, is visible.
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        isLoading = true;
        onLoadingListener.onLoading(false);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // With no listener, nothing will call onRenovationComplete, so the spinner is stopped
            // at once.
            if (onLoadingListener == null) {
                swipeLayout.setRefreshing(false);
                return;
            }
            // Setting the flag also blocks page loads while the refresh runs.
            isLoading = true;
            onLoadingListener.onLoading(true);
        }
    }
}
