/*
 * RecyclerView whose onTouchEvent always returns false. Touches it would handle itself go back to
 * its parent, while its child views still receive their own.
 */
package mmine.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不处理自身触摸的列表：滑动和空白处点击交给外层列表，子项点击照常
 */
public class UntouchRecycleView extends RecyclerView {

    public UntouchRecycleView(Context context) {
        super(context);
    }

    public UntouchRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
