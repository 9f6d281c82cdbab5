/*
 * Wraps a multi-line edit area inside a ScrollView and decides, at the start of each touch,
 * whether the outer ScrollView may take the gesture. setParentScrollview must be called for any of
 * this to happen. lockScroll permanently leaves scrolling to the parent.
 */
package mmine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class EditLinearLayout extends LinearLayout {
    private EditText editText;
    private ScrollView parentScrollview;
    private boolean scrollLocked = false;
    private int lineLimit = 0;

    public EditLinearLayout(Context context) {
        super(context);
    }

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing true lets the parent intercept again; while scroll is locked the flag is forced to
     * true, so the parent can never be blocked.
     */
    private void setParentScrollAble(boolean flag) {
        if (scrollLocked) {
            flag = true;
        }
        this.parentScrollview.requestDisallowInterceptTouchEvent(!flag);
    }

    public void lockScroll() {
        this.scrollLocked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (parentScrollview == null) {
            return super.onInterceptTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // If the text fits within lineLimit lines, the parent may scroll; otherwise the
                // parent is blocked so this gesture scrolls the inner text.
                if (scrollLocked || editText.getLineCount() <= lineLimit) {
                    setParentScrollAble(true);
                } else {
                    setParentScrollAble(false);
                }
                break;
            // When the gesture ends or is cancelled, the parent is allowed to intercept again, so
            // the block lasts for one gesture only.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
        }
        // The gesture is never taken here; only the parent's intercept rights change.
        return super.onInterceptTouchEvent(event);
    }

    public void setParentScrollview(ScrollView pScrollview) {
        this.parentScrollview = pScrollview;
    }
}
