/*
 * Draws one dashed stroke along the view's longer side, centred across the shorter one; the paint
 * and its dash pattern are set up once in the constructor, and onDraw only rebuilds the path from
 * the current size.
 */
package com.library.baseui.view.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line through the middle of the view, horizontal when the view is wider than tall.
 */
public class DashLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and dash lengths scale with screen density: at a density of 2 the line is 2
        // px thick, with 8 px dashes and 4 px gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 2 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Clearing the path makes each draw start from an empty path, so earlier segments are not
        // drawn again.
        path.reset();
        // A square view also gets a horizontal line. For a 100 x 4 view the line runs from (0, 2)
        // to (100, 2).
        if (width >= height) {
            path.moveTo(0, height / 2f);
            path.lineTo(width, height / 2f);
        } else {
            path.moveTo(width / 2f, 0);
            path.lineTo(width / 2f, height);
        }
        canvas.drawPath(path, paint);
    }
}
