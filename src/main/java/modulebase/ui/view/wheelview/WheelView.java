/*
 * The adapter supplies a row view per index. getItem caches these in itemViews, and both
 * setViewAdapter and setCurrentItem empty that cache because the adapter sizes the current row's
 * text differently. Row height comes from measuring row 0 once, and onMeasure, onDraw and
 * onTouchEvent all work in units of it. During a drag only scrollOffset changes and onDraw shifts
 * every row by it; on release the offset becomes whole rows handed to setCurrentItem, which
 * clamps, redraws and notifies.
 */
package modulebase.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.view.wheelview.adapter.TextWheelAdapter;

/**
 * Vertical picker wheel: shows an odd number of rows around the current item; a drag moves the
 * rows and on release the row nearest the middle becomes the current item. Every change of the
 * current item is reported to the changing listeners.
 */
public class WheelView extends View {
    private TextWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    /**
     * Pixel distance the rows are dragged from rest; nonzero only between a touch down and its
     * release.
     */
    private float scrollOffset;
    private float lastY;
    /**
     * Never shown; only passed to the adapter as the parent when row layouts are inflated.
     */
    private final FrameLayout itemsParent;
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new FrameLayout(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setViewAdapter(TextWheelAdapter adapter) {
        this.adapter = adapter;
        // Passes the current index so the adapter sizes that row's text as current; itemHeight 0
        // makes the next measure read the row height again.
        adapter.setCurrentItem(currentItem);
        itemViews.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's items; a change is reported to the listeners.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no rows the call does nothing and the current index stays as it was.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // E.g. with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        adapter.setCurrentItem(index);
        // Cached rows carry the old text sizes, so they are dropped and rebuilt around the new
        // current row.
        itemViews.clear();
        invalidate();
        for (int i = 0; i < changingListeners.size(); i++) {
            changingListeners.get(i).onChanged(this, old, index);
        }
    }

    private View getItem(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = adapter.getItemView(index, null, itemsParent);
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight(int width) {
        // Measured once at the given width with free height and kept until setViewAdapter resets
        // it; with no adapter or no rows it stays 0, which also makes onDraw and onTouchEvent skip
        // their work.
        if (itemHeight == 0 && adapter != null && adapter.getItemCount() > 0) {
            View view = getItem(0);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. 40 px rows and 5 visible items ask for 200 px plus padding; resolveSize may change
        // that to fit the parent's spec.
        int height = getItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        // Top of the middle row, so the current item sits centered in the view's height.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One extra row beyond the visible ones on each side (3 each side for 5 visible), so rows
        // sliding in during a drag are already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemCount()) {
                continue;
            }
            View view = getItem(i);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            // Row i sits (i - currentItem) rows from the middle, shifted by the drag offset.
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight + scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // Two lines mark the top and bottom of the middle row.
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag; returning true on down is
                // what brings the later move events.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up by n rows moves n items on.
                int rows = Math.round(scrollOffset / itemHeight);
                scrollOffset = 0;
                // E.g. 40 px rows and a drag of -90 px give round(-2.25) = -2, so the index goes
                // up by 2; setCurrentItem then clamps it to the list.
                setCurrentItem(currentItem - rows);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
