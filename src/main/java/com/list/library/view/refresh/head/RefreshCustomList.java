/*
 * The header is a list header view hidden by a negative top padding equal to its own height. A
 * pull sets the padding to pull minus that height, and setState moves between done, pull, release
 * and refreshing while updating the header's views. firstVisibleItem, kept by onScroll, decides
 * whether a touch may start a pull. isLoading blocks further page loads until onRenovationComplete
 * clears it. The list registers itself as its own scroll listener and forwards events to any
 * listener set through setOnScrollListener.
 */
package com.list.library.view.refresh.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.list.library.R;
import com.list.library.ResourceIds;
import com.list.library.view.listener.OnLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with its own pull header: pulling the first row down past the header height and letting
 * go calls onLoading(true); with load-more on, reaching the last row calls onLoading(false).
 * Head type 1 is the arrow header (item_refresh_header), type 2 the chat header (item_refresh_chat).
 */
public class RefreshCustomList extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private View headView;
    private int headHeight;
    private int headType;
    private View footView;
    private OnLoadingListener onLoadingListener;
    private OnScrollListener onScrollListener;
    private boolean isRefreshEnabled = true;
    private boolean isLoadMore;
    private boolean isLoading;
    private int state = STATE_DONE;
    /**
     * -1 means no pull is being tracked in the current gesture.
     */
    private float startY = -1;
    /**
     * Updated in onScroll; 0 means position 0, the header, is at the top.
     */
    private int firstVisibleItem;

    public RefreshCustomList(Context context) {
        super(context);
        init();
    }

    public RefreshCustomList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshCustomList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // super is called directly, because the override below only stores an outside listener.
        super.setOnScrollListener(this);
        // Runs while headType is still 0, so the check in setHeadType passes and the arrow header
        // is built.
        setHeadType(1);
    }

    /**
     * 1 the arrow header, 2 the chat header.
     */
    public void setHeadType(int headType) {
        // Asking for the current type again rebuilds nothing.
        if (this.headType == headType) {
            return;
        }
        this.headType = headType;
        if (headView != null) {
            removeHeaderView(headView);
        }
        int layout = headType == 2 ? R.layout.item_refresh_chat : R.layout.item_refresh_header;
        headView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        // The header is measured with no limits to get its natural height before any layout pass;
        // the hiding padding depends on that height.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = headView.getMeasuredHeight();
        setHeadPadding(-headHeight);
        // The header is added as a non-selectable item.
        addHeaderView(headView, null, false);
        // Sets the new header's padding and texts to the done state.
        setState(STATE_DONE);
    }

    public void setRefreshEnabled(boolean isRefreshEnabled) {
        this.isRefreshEnabled = isRefreshEnabled;
    }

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

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    /**
     * Selects the row after the current layout pass.
     */
    public void postSetSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                setSelection(position);
            }
        });
    }

    /**
     * Ends a refresh or a page load and folds the header away.
     */
    public void onRenovationComplete() {
        // Clearing the flag allows the next page load.
        isLoading = false;
        // Only the arrow header has a time text. It is stamped when a refresh ends, not when a
        // page load ends.
        if (state == STATE_REFRESHING && headType == 1) {
            TextView timeTv = (TextView) headView.findViewById(ResourceIds.ViewIds.refresh_time_tv);
            timeTv.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        }
        setState(STATE_DONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With refresh off, no listener, or a refresh already running, the list handles touches
        // normally.
        if (!isRefreshEnabled || onLoadingListener == null || state == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked from the down point only if the list is at its top when the
                // finger lands.
                startY = firstVisibleItem == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the finger landed lower and scrolled the list to its top, tracking starts
                // from the point where the top was reached.
                if (startY < 0 && firstVisibleItem == 0) {
                    startY = ev.getY();
                }
                if (startY < 0) {
                    break;
                }
                // The header follows half the finger's travel.
                int pull = (int) ((ev.getY() - startY) / 2);
                // The finger moved back up to or above its start, so the header collapses.
                if (pull <= 0) {
                    if (state != STATE_DONE) {
                        setState(STATE_DONE);
                    }
                    break;
                }
                // Example with headHeight 60: a 100 px move gives pull 50, padding -10 and state
                // PULL. At 120 px, pull is 60 and the state becomes RELEASE.
                setHeadPadding(pull - headHeight);
                setState(pull >= headHeight ? STATE_RELEASE : STATE_PULL);
                // Keeps the header at the top. Returning true consumes the move, so the list does
                // not scroll during a pull.
                setSelection(0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // Released past the threshold: the header stays fully shown, with padding 0, until
                // onRenovationComplete.
                if (state == STATE_RELEASE) {
                    setState(STATE_REFRESHING);
                    isLoading = true;
                    onLoadingListener.onLoading(true);
                } else if (state == STATE_PULL) {
                    // A short pull snaps the header back.
                    setState(STATE_DONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * DONE hides the header and REFRESHING shows it at full height. PULL and RELEASE keep the
     * padding set by the touch handler.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_DONE:
                setHeadPadding(-headHeight);
                break;
            case STATE_REFRESHING:
                setHeadPadding(0);
                break;
        }
        // The chat header has only a progress bar and a message, so the arrow-header views are
        // skipped.
        if (headType == 2) {
            headView.findViewById(ResourceIds.ViewIds.chat_progressbar)
                    .setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            TextView msgTv = (TextView) headView.findViewById(ResourceIds.ViewIds.chat_msg_tv);
            msgTv.setText(state == STATE_REFRESHING ? "加载中..." : "下拉加载更多消息");
            return;
        }
        ImageView arrowsIv = (ImageView) headView.findViewById(ResourceIds.ViewIds.refresh_arrows_iv);
        View progressBar = headView.findViewById(ResourceIds.ViewIds.refresh_progressbar);
        TextView msgTv = (TextView) headView.findViewById(ResourceIds.ViewIds.refresh_msg_tv);
        arrowsIv.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        // The arrow is flipped only in the release state.
        arrowsIv.setRotation(state == STATE_RELEASE ? 180 : 0);
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_RELEASE) {
            msgTv.setText("松开刷新");
        } else if (state == STATE_REFRESHING) {
            msgTv.setText("正在刷新...");
        } else {
            msgTv.setText("下拉刷新");
        }
    }

    /**
     * Only the top padding changes; the other three sides are kept.
     */
    private void setHeadPadding(int top) {
        headView.setPadding(headView.getPaddingLeft(), top, headView.getPaddingRight(), headView.getPaddingBottom());
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is only stored, because the list itself stays registered and forwards each
        // event.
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
        this.firstVisibleItem = firstVisibleItem;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // No page load starts while one is running or after a refresh has started.
        if (!isLoadMore || isLoading || onLoadingListener == null) {
            return;
        }
        // A load starts once the last item, footer included, is visible. First 15, visible 5,
        // total 20 gives 20, which is not below 20, so it loads.
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        isLoading = true;
        onLoadingListener.onLoading(false);
    }
}
