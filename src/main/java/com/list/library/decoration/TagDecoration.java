/*
 * Draws a pinned tag bitmap over the top of a RecyclerView for the group of the first visible row,
 * asking a TagCallback whether to show it, which rows are group heads and whether a group is open,
 * to fill the tag view, and to take the screen area the tag covers for touch handling. The tag
 * view is created once, the first time a group head is at the top; on each draw translateY works
 * out how far to push it up as the next group head arrives, then showTag renders the view to a
 * bitmap and draws it.
 */
package com.list.library.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.list.library.callback.TagCallback;

public class TagDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "PinnedSectionDecoration";
    private Context context;
    private TagCallback tagShowListener;
    /**
     * Shared by all groups; updateTagData refills it for the current position before each render.
     */
    private View tagView;
    //初始高度
    private int translateY = 0;

    public TagDecoration(Context context, TagCallback tagCallback) {
        this.tagShowListener = tagCallback;
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        drawOver(canvas, parent, state);
    }

    private void drawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // With no rows there is no position to take the tag from.
        if (parent.getChildCount() == 0) {
            return;
        }
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);

        if (!tagShowListener.isShown(position)) {
            return;
        }
        boolean firstItem = tagShowListener.isGroupHead(position);
        // Until a group head has been at the top, there is no tag view and nothing is drawn.
        if (tagView == null && firstItem) {
            tagView = tagShowListener.getTagView2(context);
        }
        if (tagView == null) {
            return;
        }

        translateY(parent);
        boolean opened = tagShowListener.isGroupOpen(position);
        // A closed group's head hides the tag and clears the touch area with a null rect and
        // position -1; rows that are not heads always show it.
        if (firstItem && opened) {
            showTag(canvas, parent, position);
        } else if (!firstItem) {
            showTag(canvas, parent, position);
        } else {
            tagShowListener.setTouchArea(null, -1);
        }
    }

    private Bitmap getBitmapFromView(int position, RecyclerView parent) {
        // The callback binds the row's data into the shared tag view before it is rendered.
        tagShowListener.updateTagData(position, tagView);
        tagView.setDrawingCacheEnabled(true);
        tagView.buildDrawingCache();
        Bitmap returnedBitmap = tagView.getDrawingCache();
        //判断Bitmap是否说继为null，原因是这个cache是图片在系统中的缓存
        if (returnedBitmap == null) {
            // A null cache means the view has not been laid out, so it is measured at the parent's
            // inner width in exact mode with an unspecified height, laid out at its measured size,
            // and the cache is read again below.
            tagView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            //获取高度
            int lm = AbsListView.LayoutParams.WRAP_CONTENT;
            int size = View.MeasureSpec.getSize(lm);
            int maxHeight = parent.getHeight() - parent.getPaddingBottom() - parent.getPaddingTop();

            // Caps the height hint at the parent's inner height; with the UNSPECIFIED mode used
            // below, the view still picks its own height.
            if (size > maxHeight) {
                size = maxHeight;
            }

            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int cmw = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int cmh = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
            tagView.measure(cmw, cmh);
            //重新测量，在设置完相应的属性后，这里图片不会自动再一次更新，所以我们需要重新测量协助图片更新
            int mw = tagView.getMeasuredWidth();
            int mh = tagView.getMeasuredHeight();
            tagView.layout(0, 0, mw, mh);
        }
        // The bitmap is taken before the drawing cache is turned off.
        Bitmap bitmap = Bitmap.createBitmap(tagView.getDrawingCache());
        tagView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void showTag(Canvas canvas, RecyclerView parent, int position) {
        //这里，我们需要考虑到view的 margin padding事件
        int paddingLeft = parent.getPaddingLeft();
        int paddingStop = parent.getPaddingTop();
        Bitmap bitmap = getBitmapFromView(position, parent);
        // Drawn at the parent's left and top padding and lifted by translateY so the next group
        // head can push it up.
        canvas.drawBitmap(bitmap, paddingLeft, paddingStop - translateY, new Paint(Paint.ANTI_ALIAS_FLAG));
        //更新header的显示部分区域
        //这里进行触摸监听的区域
        Rect headerRect = new Rect();
        headerRect.top = paddingStop - translateY;
        headerRect.left = paddingLeft;
        headerRect.bottom = paddingStop - translateY + tagView.getHeight();
        headerRect.right = tagView.getWidth();
        // The touch area matches where the bitmap was drawn, so the callback can map taps on the
        // pinned tag to this position.
        tagShowListener.setTouchArea(headerRect, position);
    }

    /**
     * Starts from zero on each draw and needs at least three rows, checking the second and third
     * visible rows against the tag height.
     */
    private void translateY(RecyclerView parent) {
        translateY = 0;
        if (parent.getChildCount() < 3) {
            return;
        }
        if (tagView == null) {
            return;
        }
        //计算我们自定义的Decoration的高度，之后计算要上移的高度
        int imageViewHeight = tagView.getHeight();
        //获取的是当前要显示的顶部位置
        View firstView = parent.getChildAt(1);
        int firstIndex = parent.getChildAdapterPosition(firstView);
        int firstTop = firstView.getTop();
        int height = firstView.getHeight();

        boolean firstItem = tagShowListener.isGroupHead(firstIndex);
        View secondView = parent.getChildAt(2);
        int secondIndex = parent.getChildAdapterPosition(secondView);

        //如果第二个也是附加到顶部停靠悬浮
        boolean secondItem = tagShowListener.isGroupHead(secondIndex);
        //两个都不需要停靠时立刻返回
        if (!firstItem && !secondItem) {
            return;
        }
        // 如果第一个可见元素不需要停靠
        if (!firstItem && secondItem && height < imageViewHeight) {
            //这个时候，我们需要计算这个item到屏幕顶端已经走了多远，
            //第二个元素却没有显示完，两个高度的差值就是要平移的距离
            firstTop = secondView.getTop();
        }
        // When the second row is not a head but the third is, a second row shorter than the tag
        // lets the third row's top drive the shift, while a taller one leaves no shift.
        if (!firstItem && secondItem && height >= imageViewHeight) {
            return;
        }
        //这个计算的是第一个划过时候的距离
        if (imageViewHeight >= firstTop) {
            translateY = imageViewHeight - firstTop;
        }
    }
}
