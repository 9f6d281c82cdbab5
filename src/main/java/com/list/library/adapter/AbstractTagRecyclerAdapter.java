/*
 * Shows a tree as a flat list in a RecyclerView, opening and closing groups by inserting or
 * removing a node's children right after it. The code treats a node whose selected flag is set as
 * a group head, and a run of following nodes that share its position value as its open children.
 * TagListener, handed out by getOnTagListener, serves a TagCallback caller. It converts adapter
 * positions to list indexes by subtracting getHadeViewCount(), reports head and open state, and
 * toggles the group under a stored touch area on click. Each change ends in notifyDataSetChanged.
 */
package com.list.library.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.list.library.callback.TagCallback;
import com.list.library.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTagRecyclerAdapter<T extends TreeNode, VH extends BaseRecyclerViewAdapter.BaseHolder> extends BaseRecyclerViewAdapter<VH> {
    private String TAG1 = "AbstractTagRecyclerAdapter";

    protected List<T> list = new ArrayList<>();
    private RecyclerView recyclerView;

    public class TagListener implements TagCallback {
        private int position;
        private Rect touchArea;

        TagListener() {
        }

        @Override
        public View getTagView2(Context context) {
            return getTagView(context);
        }

        @Override
        public void updateTagData(int position, View view) {
            int hadeViewCount = getHadeViewCount();
            onUpdateTagData(position - hadeViewCount, view);
        }

        @Override
        public void setTouchArea(Rect touchArea, int position) {
            this.touchArea = touchArea;
            this.position = position;
        }

        @Override
        public boolean isShown(int position) {
            int hadeViewCount = getHadeViewCount();
            boolean isShow = hadeViewCount <= 0 || hadeViewCount <= position;
            // Example with one leading view: position 0 is hidden and 1 and above are shown,
            // except a position equal to getItemCount() while isLoadMore is set.
            return !(position == getItemCount() && isLoadMore) && isShow;
        }

        @Override
        public boolean handleClick(int x, int y) {

            final Rect area = touchArea;
            if (area == null) {
                return false;
            }
            if (!area.contains(x, y)) {
                return false;
            }
            // Toggles the group that holds the stored position, found by walking back to its head,
            // and asks for the scroll to return there.
            int groupIndex = getGroupIndex(position - getHadeViewCount());

            onGroup(groupIndex, true);
            Log.e("ContentValues", "onClick你点击了：========" + position);

            return true;
        }

        @Override
        public boolean isGroupHead(int position) {
            int hadeViewCount = getHadeViewCount();
            return list.get(position - hadeViewCount).selected;
        }

        @Override
        public boolean isGroupOpen(int position) {
            int hadeViewCount = getHadeViewCount();
            return list.get(position - hadeViewCount).expanded;
        }

    }


    public void setData(List<T> list) {
        // The list is kept, not copied, and later grows and shrinks as groups open and close, so
        // it must be modifiable.
        this.list = list;
        notifyDataSetChanged();
    }

    public AbstractTagRecyclerAdapter(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    public boolean isExpansion(int position) {
        TreeNode model = list.get(position);
        if (list.size() > position + 1) {
            TreeNode nextModel = list.get(position + 1);
            // Open means the next node carries the same position value as this one; the last node
            // is never open.
            return nextModel.position == model.position;
        }
        return false;
    }

    /**
     * 获取加载标签view
     */
    public View getTagView(Context context) {
        return null;
    }

    /**
     * 更新标签数据
     */
    public void onUpdateTagData(int position, View view) {
    }

    public TagListener getOnTagListener() {
        return new TagListener();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * 设置滑动位置
     */
    private void setScrollToPosition(int index) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        layoutManager.scrollToPosition(index);
    }

    /**
     * 关闭组
     */
    private void onGroupClose(int position, boolean setScroll) {
        T model = list.get(position);
        int nextIndex = position + 1;
        int val = model.children.size() - 1;

        int i = 0;
        // Walks backward from the last possible child index: a head at 2 with 3 children checks 5,
        // 4, then 3. Each removal therefore leaves the lower indexes still to be checked
        // unchanged.
        for (i = val + nextIndex; i > position; i--) {
            TreeNode nextModel = list.get(i);
            if (nextModel.position == model.position) {
                list.remove(i);
            }
        }
        model.expanded = false;
        notifyDataSetChanged();

        if (setScroll) {
            setScrollToPosition(position);//恢复滑动位置
        }
    }


    /**
     * 展开组
     */
    private void onGroupOpen(int position) {
        T model = list.get(position);
        int nextIndex = position + 1;

        // Children go in right after the head, in their stored order; the head's children list
        // itself is not changed.
        list.addAll(nextIndex, model.children);

        model.expanded = true;

        notifyDataSetChanged();
    }

    /**
     * 展开或关闭某一组
     */
    public void onGroup(int position, boolean setScroll) {
        boolean expansion = isExpansion(position);
        T parentModel = list.get(position);
        if (expansion) {
            onGroupClose(position, setScroll);
        } else {
            if (parentModel.children.size() == 0) {
                return;
            }

            onGroupOpen(position);
        }
    }

    public int getGroupIndex(int position) {
        T model = list.get(position);
        if (model.selected) {
            return position;
        }

        int pos = position;
        while (pos >= 0) {
            model = list.get(pos);
            if (model.selected) {
                return pos;
            }
            pos--;
        }

        // Returns 0 when no node at or before position is a head.
        return 0;
    }
}
