/*
 * Adapts a subclass's child items for a RecyclerView, with header views before them and, while
 * load-more is on, one loading footer row after them; positions are shifted by the header count
 * before reaching getChildCount, getChildViewType, onCreateHolder and onCreateData. Headers take
 * view types counting down from -1000 and the footer -99, which lets onCreateViewHolder tell them
 * from child rows. Refresh and load-more share one OnLoadingListener: a SwipeRefreshLayout pull
 * calls onLoading(true), and reaching the last row calls onLoading(false), blocked until
 * onRenovationComplete runs. Whole-row clicks report the child index.
 */
package com.list.library.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.list.library.R;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {
    private final int VIEW_TYPE_TLOAD_MORE = -99;//底部加载视图
    private final int VIEW_TYPE_HEAD_VIEW = -1000;//头部视图
    protected ArrayList<View> headViews = new ArrayList<>();
    /**
     * Entries are only ever added, so a header removed and added again keeps the type it first
     * got.
     */
    private ArrayList<View> headViewTypes = new ArrayList<>();//每个头部视图固定的类型序号
    protected boolean isOnItemClick;//是否开启整体点击事件
    /**
     * Set when a load-more callback fires and cleared only in onRenovationComplete; while true,
     * scrolling starts no further load.
     */
    private boolean isLoadRuning;
    protected boolean isLoadMore;
    private SwipeRefreshLayout swipeLayout;//刷新视图
    private OnLoadingListener onLoadingListener;
    private OnItemClickListener onItemClickListener;

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
        notifyDataSetChanged();
    }

    protected int getMoreLayoutId() {
        return R.layout.footer_loading_small;
    }

    @Override
    public int getItemCount() {
        int childCount = getChildCount();
        // With 2 headers, 10 children and load-more on this gives 13; the footer is counted only
        // while isLoadMore is true.
        return (isLoadMore ? childCount + 1 : childCount) + headViews.size();//加载更多（+1）
    }

    protected abstract int getChildCount();

    @Override
    public int getItemViewType(int position) {
        //判断要不要按照头部布局显示
        if (position < headViews.size()) {
            // Each header view keeps its own view type, so a holder built for one header is never
            // reused for another. For example, the first header view seen gives -1000.
            View headView = headViews.get(position);
            int typeIndex = headViewTypes.indexOf(headView);
            if (typeIndex < 0) {
                headViewTypes.add(headView);
                typeIndex = headViewTypes.size() - 1;
            }
            return VIEW_TYPE_HEAD_VIEW - typeIndex;
        }

        //判断要不要显示加载更多布局
        if (position == getChildCount() + headViews.size()) {
            return VIEW_TYPE_TLOAD_MORE;
        }

        return getChildViewType(position - headViews.size());//表明这里是头部加一并不影响后面添加item
    }

    /**
     * Defaults to 0 from RecyclerView.Adapter; subclasses with several row layouts override it,
     * and their types must stay clear of -99 and of -1000 and below, which this class uses.
     */
    protected int getChildViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //添加头部用户自定义view
        if (viewType <= VIEW_TYPE_HEAD_VIEW) {
            // This recovers the header view from the view type, so -1002 gives type index 2.
            int index = VIEW_TYPE_HEAD_VIEW - viewType;
            if (viewType < headViews.size()) {
                return (VH) new BaseHolder(headViewTypes.get(index));
            }
        }

        // The footer is inflated from getMoreLayoutId, so a subclass changes the loading layout by
        // overriding that method.
        if (viewType == VIEW_TYPE_TLOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getMoreLayoutId(), parent, false);
            return (VH) new BaseHolder(view);
        }

        return onCreateHolder(parent, viewType);
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer holders get no data binding and no click listener.
        if (position < headViews.size()) {//头部不处理
            return;
        }

        if (position == getChildCount() + headViews.size()) {//最后一个
            return;
        }

        onCreateData(holder, position - headViews.size());//表明这里是头部加一并不影响后面添加item
        if (!isOnItemClick) {
            return;
        }
        // The listener holds the child index, so onItemViewClick sees 0 for the first row under
        // the headers.
        holder.itemView.setOnClickListener(new ItemClickListener(position - headViews.size(), true));
    }

    protected abstract void onCreateData(VH holder, int position);

    /**
     * Keeps at most 50 headers; null or already added views are ignored.
     */
    public void addHeaderView(View view) {
        if (headViews.size() == 50) {
            return;
        }
        if (view == null) {
            return;
        }
        if (headViews.contains(view)) {
            return;
        }
        headViews.add(view);
        notifyDataSetChanged();
    }

    public int getHadeViewCount() {
        return headViews.size();
    }

    public void removeHeaderView(View view) {
        if (!headViews.contains(view)) {
            return;
        }
        headViews.remove(view);
        notifyDataSetChanged();
    }

    /**
     * Indexes at or past the header count are ignored.
     */
    public void removeHeaderIndex(int index) {
        if (index >= headViews.size()) {
            return;
        }
        headViews.remove(index);
        notifyDataSetChanged();
    }

    //设置下拉刷新视图
    public void setOpenRefresh(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        swipeLayout.setColorSchemeColors(0xFF28B28E);
        // Takes over the layout's refresh listener, so each pull reaches onLoading(true).
        swipeLayout.setOnRefreshListener(new RefreshListener());
    }

    //设置下拉刷新视图
    public void setOpenRefresh(RecyclerView view) {
        // The load-more listener is added even without a SwipeRefreshLayout; pull refresh is wired
        // only when that layout is the direct parent.
        view.addOnScrollListener(new LoadMoreScrollListener());
        ViewParent viewParent = view.getParent();
        if (viewParent == null) {
            return;
        }
        if (viewParent instanceof SwipeRefreshLayout) {
            setOpenRefresh((SwipeRefreshLayout) viewParent);
        }
    }

    //参数类型 1 竖向list列表
    public void setRecyclerViewType(Context context, RecyclerView recyclerView, int type) {
        // Only type 1 is handled, giving a vertical linear list; any other value leaves the
        // RecyclerView unchanged.
        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setHasFixedSize(true);
        }
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    //停止刷新
    public void onRenovationComplete() {
        // Must be called after each load-more, or reaching the end never fires onLoading(false)
        // again; it also stops a running refresh spinner.
        isLoadRuning = false;
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    //监听整体点击事件
    public void setOnItemClickListener(boolean onItemClick) {
        // Only flips the flag with no redraw, so rows already bound keep their click setup until
        // rebound.
        this.isOnItemClick = onItemClick;
    }

    //监听整体点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Also turns on whole-row clicks and redraws so visible rows get click listeners.
        this.isOnItemClick = true;
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    //点击后抛出
    public void onItemViewClick(View view, int position) {
        if(onItemClickListener == null){
            return;
        }
        onItemClickListener.onItemClickListener(view, position);
    }

    //监听点击View
    public void onViewClick(View view, int position, int var) {
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadingListener {
        void onLoading(boolean isRefresh);
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            onLoadingListener.onLoading(true);
        }
    }

    //监听滑动
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;
        private RecyclerView.Adapter adapter;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!isLoadMore) {
                return;
            }
            if (isLoadRuning) {
                return;
            }
            if (adapter == null) {
                adapter = recyclerView.getAdapter();
            }

            RecyclerView.LayoutManager rLayoutManager = null;
            if (layoutManager == null) {
                rLayoutManager = recyclerView.getLayoutManager();
            }

            if (layoutManager == null && rLayoutManager == null) {
                return;
            }

            // The first scroll that finds a LinearLayoutManager only caches it and returns, so the
            // end check runs from the next scroll on; any other layout manager is never cached and
            // load-more never fires for it.
            if (rLayoutManager != null) {
                if (rLayoutManager instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) rLayoutManager;
                }
                return;
            }

            if (layoutManager == null) {//如果布局部存在不处理
                return;
            }
            // Fires when the last visible position is the final adapter row, the footer while
            // load-more is on: with 13 rows, position 12 coming into view starts a load.
            if (layoutManager.findLastVisibleItemPosition() + 1 == BaseRecyclerViewAdapter.this.getItemCount()) {
                if (onLoadingListener != null) {
                    isLoadRuning = true;
                    onLoadingListener.onLoading(false);
                }
            }
        }
    }

    /**
     * Built with the boolean it sends clicks to onItemViewClick; built with an int var, or a
     * position alone, it calls onViewClick.
     */
    public class ItemClickListener implements View.OnClickListener {
        private int position;
        private boolean itemClick;
        private int var;

        public ItemClickListener(int position) {
            this.position = position;
        }

        public ItemClickListener(int position, int var) {
            this.position = position;
            this.var = var;
        }

        public ItemClickListener(int position, boolean itemClick) {
            this.position = position;
            this.itemClick = itemClick;
        }

        @Override
        public void onClick(View v) {
            if (itemClick) {
                onItemViewClick(v, position);
                return;
            }
            onViewClick(v, position, var);
        }
    }
}
