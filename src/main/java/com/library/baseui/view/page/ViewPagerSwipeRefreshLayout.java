/*
 * Tracks each gesture from its down point. Once a move goes further sideways than both the touch
 * slop and its vertical distance, the rest of the gesture is never intercepted, so a child can
 * scroll horizontally. Every other event goes to SwipeRefreshLayout's own interception.
 */
package com.library.baseui.view.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly sideways drags to a ViewPager inside or around it.
 */
public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean isDragSideways;

    public ViewPagerSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is this device's scaled distance in pixels; smaller moves count as neither
        // sideways nor vertical.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isDragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is marked sideways, it stays sideways until the gesture ends, even
                // if the finger later moves mostly vertically.
                if (isDragSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16: dx 20 and dy 10 marks the drag as sideways; dx 20 and dy 25
                // goes on to super.
                if (dx > touchSlop && dx > dy) {
                    isDragSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is reset so the next gesture starts undecided.
                isDragSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
