/*
 * onMeasure and onLayout walk the visible children with the same wrap rule, so the measured height
 * matches where the children are placed. The gap setters only store their values; the gaps take
 * effect on the next measure and layout pass. setTabs clears the children and calls the
 * overridable addItem once per text.
 */
package com.list.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and wraps them onto new rows. Subclasses set the gaps in
 * init() and build each tab's view in addItem.
 */
public class FlowTagsView extends ViewGroup {
    protected Context context;
    private int marginWidth;
    private int marginHeight;

    public FlowTagsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FlowTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FlowTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Called at the end of every constructor, after context is stored; the default does nothing.
     */
    protected void init() {
    }

    /**
     * Horizontal gap between tags.
     */
    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    /**
     * Vertical gap between rows.
     */
    public void setMarginHeight(int marginHeight) {
        this.marginHeight = marginHeight;
    }

    /**
     * Replaces the tabs, one addItem call per text.
     */
    public void setTabs(List<String> tabs) {
        removeAllViews();
        // tabs must not be null.
        for (int i = 0; i < tabs.size(); i++) {
            addItem(tabs.get(i));
        }
    }

    /**
     * By default each tab is a plain TextView; subclasses override this to build their own view.
     */
    protected void addItem(String tabText) {
        TextView tab = new TextView(context);
        tab.setText(tabText);
        addView(tab);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is always the spec's size. Children are measured at most that wide,
        // with unlimited height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // There is no gap before the first visible child; the gap is also set to 0 after a
            // wrap.
            int margin = count > 0 ? marginWidth : 0;
            // count > 0 keeps the first visible child on the first row even if it is wider than
            // the view. Example: width 300, padding 10 on each side, gap 8, children 120 wide. The
            // first child ends at 130. The second needs 130+8+120+10 = 268 ≤ 300 and ends at 258.
            // The third needs 396 > 300, so it wraps.
            if (count > 0 && left + margin + child.getMeasuredWidth() + getPaddingRight() > width) {
                top = bottom + marginHeight;
                left = getPaddingLeft();
                margin = 0;
            }
            left += margin + child.getMeasuredWidth();
            // bottom is the lowest child edge seen so far, so a new row starts marginHeight below
            // the row's tallest child.
            bottom = Math.max(bottom, top + child.getMeasuredHeight());
            count++;
        }
        // The height is resolved against the spec: EXACTLY keeps the parent's size, and AT_MOST
        // caps the content height.
        setMeasuredDimension(width, resolveSize(bottom + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the assigned bounds, so rows break the same way as in onMeasure
        // when the bounds match the measured width.
        int width = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int margin = count > 0 ? marginWidth : 0;
            if (count > 0 && left + margin + child.getMeasuredWidth() + getPaddingRight() > width) {
                top = bottom + marginHeight;
                left = getPaddingLeft();
                margin = 0;
            }
            // The gap is added before the child is placed, so it sits between the previous child
            // and this one.
            left += margin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
            bottom = Math.max(bottom, top + child.getMeasuredHeight());
            count++;
        }
    }
}
