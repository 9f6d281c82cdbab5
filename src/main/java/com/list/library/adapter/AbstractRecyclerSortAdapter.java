/*
 * Adds drag reordering of list items to a RecyclerView adapter through an ItemTouchHelper.
 * inItSort builds an inner ItemTouchCallback that forwards each ItemTouchHelper callback to a
 * protected hook on the adapter, so subclasses change behaviour by overriding those hooks. onMove
 * keeps the inherited list in step with the moved views, and onSelectedChanged and clearView set
 * and clear the item's pressed state around a gesture. With the default hooks, gestures start only
 * from code: a drag from the long-click listener installed by setOnLongDrag, or a swipe through
 * setDragSwitch. Both need inItSort to have run first.
 */
package com.list.library.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.Collections;

/**
 * RecyclerView排序：继承该类实现排序功能
 */
public abstract class AbstractRecyclerSortAdapter<T, VH extends BaseRecyclerViewAdapter.BaseHolder> extends AbstractRecyclerAdapter<T, VH> {
    private boolean isSort = true;//排序功能是否打开
    protected ItemTouchHelper itemTouchHelper;// 创建ItemTouchHelper并设置Callback 
    protected ItemTouchCallback callback;

    /**
     * Must run before setDragSwitch or any long click from setOnLongDrag, since itemTouchHelper
     * stays null until here.
     */
    public void inItSort(RecyclerView recyclerView) {
        callback = new ItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private boolean isSwiped = false;

    protected void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { //侧滑完成回调
    }

    protected int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { //设置拖拽方向
        int dragFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid managers are tested first because GridLayoutManager is itself a
        // LinearLayoutManager; in the other order grids would get only vertical drags. Any other
        // layout manager leaves dragFlags at 0, so no drag is allowed.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (layoutManager instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // ItemTouchHelper starts a swipe only in directions returned here, so with 0 neither a
        // swipe gesture nor setDragSwitch moves the item unless a subclass overrides this method.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);//侧滑方向为0，不处理侧滑
    }

    protected boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {//拖拽交换，view交换
        // Both calls read adapter positions from before the move. Collections.rotate moves the
        // source entry to the target position, which matches the notified move.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        notifyItemMoved(from, to);
        // Example: with list [a,b,c,d,e], a move from 1 to 3 rotates [b,c,d] by -1 into [c,d,b],
        // giving [a,c,d,b,e]. A move from 3 to 1 rotates [b,c,d] by 1 into [d,b,c], giving
        // [a,d,b,c,e]. subList writes through to list, so no copy is needed.
        if (from < to) {
            Collections.rotate(list.subList(from, to + 1), -1);//交换数据
        } else {
            Collections.rotate(list.subList(to, from + 1), 1);
        }
        // Returning true tells ItemTouchHelper the move was done, so it keeps tracking the dragged
        // holder at its new position.
        return true;
    }

    protected void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {//拖拽结束回调
    }

    protected boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {

        return true;
    }

    protected boolean isItemViewSwipeEnabled() {
        return true;
    }

    protected boolean isLongPressDragEnabled() {
        // With long-press drag off, ItemTouchHelper starts a drag only through startDrag, which
        // DragLongClickListener calls.
        return false;
    }

    protected void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { //这个方法会在长按选中item的时候回调，ACTION_STATE_IDLE是闲置状态，ACTION_STATE_SWIPE是滑动状态，ACTION_STATE_DRAG是拖拽状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setPressed(true);
        }
    }

    /**
     * 手动开始侧滑
     */
    protected void setDragSwitch(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startSwipe(viewHolder);
    }

    /**
     * 设置拖拽开关,长按拖拽
     */
    protected void setOnLongDrag(View itemView, RecyclerView.ViewHolder viewHolder) {
        DragLongClickListener dragLongClickListener = new DragLongClickListener(viewHolder);
        itemView.setOnLongClickListener(dragLongClickListener);
    }

    class ItemTouchCallback extends ItemTouchHelper.Callback {
        /**
         * Raw-typed reference to the owning adapter. Each override below only forwards to it,
         * except clearView, which also does its own reset first.
         */
        private AbstractRecyclerSortAdapter adapter;

        public ItemTouchCallback(AbstractRecyclerSortAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return adapter.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return adapter.onMove(recyclerView, source, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            adapter.onSwiped(viewHolder, direction);
        }


        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { //手指不接触view时的动画
            // super.clearView resets the view's drag translation before the pressed state set in
            // onSelectedChanged is cleared and the adapter hook runs.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setPressed(false);
            adapter.clearView(recyclerView, viewHolder);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return adapter.canDropOver(recyclerView, current, target);


        }

        @Override
        public boolean isItemViewSwipeEnabled() { //是否可以滑动　是否处理滑动事件
            return adapter.isItemViewSwipeEnabled();
        }

        @Override
        public boolean isLongPressDragEnabled() {  // 是否可以拖拽  是否处理拖拽事件 例如禁用长按拖拽
            return adapter.isLongPressDragEnabled();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            adapter.onSelectedChanged(viewHolder, actionState);
        }
    }

    class DragLongClickListener implements View.OnLongClickListener {
        private RecyclerView.ViewHolder holder;

        public DragLongClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            itemTouchHelper.startDrag(holder);
            // Returning false reports the long click as not consumed, while the drag has already
            // been started above.
            return false;
        }
    }
}
