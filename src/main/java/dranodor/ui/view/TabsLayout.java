/*
 * Flow layout of text tabs that starts a new row when a tab would overrun the right padding, and
 * marks the clicked tab as selected. setTabs adds the tabs plus one hidden trailing item. A click
 * reports the clicked child's position to the listener.
 */
package dranodor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.list.library.view.FlowTagsView;

import java.util.List;

import modulebase.util.common.LogUtil;
import dranodor.R;

/**
 *  描述：可换行flowTags
 */
public class TabsLayout extends FlowTagsView implements View.OnClickListener {
    private OnTabClickListener listener;

    public TabsLayout(Context context) {
        super(context);
    }

    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // These match the 60 horizontal gap and the 100 row step that onLayout uses directly.
        setMarginWidth(60);
        setMarginHeight(100);
    }

    @Override
    protected void addItem(String tabText) {
        // The item layout's root must be a TextView, since it is cast directly.
        View group = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView tab = (TextView) group;
        tab.setText(tabText);
        addView(group);
        group.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The selection state is updated even when no listener is set.
        int childCounts = getChildCount();
        int position = -1;
        for (int i = 0; i < childCounts; i++) {
            View child = getChildAt(i);
            if (child == v) {
                child.setSelected(true);
                position = i;
            } else {
                child.setSelected(false);
            }
        }
        if (listener == null) return;
        // -1 means the clicked view is not a child, so nothing is reported.
        if (position == -1) {
            LogUtil.log("---","无效");
            return;
        }
        listener.onTabClick(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int paddingLeft = getPaddingLeft();
        int top = getPaddingTop();

        int rightPadding = getPaddingRight();
        // contentWidth is the full width; the wrap test adds the left and right padding itself.
        int contentWidth = r - l;

        int childCount = getChildCount();
        int labelCurrentLeft = paddingLeft;
        int bottom = 0;

        // Example with width 1000, both side paddings 20, top padding 10 and tabs 300 by 80: tab 0
        // spans 20 to 320, and tab 1, after a 60 gap, spans 380 to 680. Tab 2 would need 60 + 680
        // + 300 + 20 = 1060, so it wraps to top 190 (the last bottom of 90 plus 100) at left 20,
        // with no gap.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            int margin;
            if (i > 0) {
                margin = 60;
            } else {
                margin = 0;
            }
            //如果右边的位置不够,那么就换行
            if (contentWidth < margin + labelCurrentLeft + child.getMeasuredWidth() + rightPadding) {
                bottom += 100;
                labelCurrentLeft = paddingLeft;
                top = bottom;
                margin = 0;
            }
            int left = labelCurrentLeft + margin;
            //重新设置当前的left与当前行的底部
            labelCurrentLeft = child.getMeasuredWidth() + left;
            // bottom follows the last tab laid out, not the tallest one in the row, so the next
            // row starts 100 below that tab.
            bottom = child.getMeasuredHeight() + top;
            child.layout(left, top, labelCurrentLeft, bottom);
            LogUtil.log("contentWidth:" + contentWidth, "statrX:" + left + " endX:" + labelCurrentLeft + " startY" + top + " endY:" + bottom);
        }
    }


    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTabs(List<String> tabs) {
        super.setTabs(tabs);
        addItem("测试");
        // The added item is hidden with INVISIBLE, which still keeps it in measuring and layout;
        // it is looked up at index tabs.size().
        getChildAt(tabs.size()).setVisibility(INVISIBLE);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
