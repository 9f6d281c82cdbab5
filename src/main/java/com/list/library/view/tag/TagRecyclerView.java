package com.list.library.view.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.list.library.callback.TagCallback;

/**
 * RecyclerView that hands taps on the pinned tag (drawn by TagDecoration) to the TagCallback.
 */
public class TagRecyclerView extends RecyclerView {
    private TagCallback tagCallback;

    public TagRecyclerView(Context context) {
        super(context);
    }

    public TagRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRecyclerTagListener(TagCallback tagCallback) {
        this.tagCallback = tagCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A tap inside the tag's area is taken here, so the row under the tag gets no click.
        if (tagCallback != null && e.getAction() == MotionEvent.ACTION_UP
                && tagCallback.handleClick((int) e.getX(), (int) e.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
