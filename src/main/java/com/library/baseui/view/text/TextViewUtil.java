package com.library.baseui.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Text with one compound drawable.
 */
public class TextViewUtil {

    /**
     * Sets the text and puts the drawable res (none for 0) on one side: 0 left, 1 top, 2 right,
     * 3 bottom. The other sides are cleared.
     */
    public static void setTextDrawable(Context context, TextView view, int res, String text, int side) {
        view.setText(text);
        Drawable drawable = res == 0 ? null : ContextCompat.getDrawable(context, res);
        Drawable[] sides = new Drawable[4];
        sides[side] = drawable;
        view.setCompoundDrawablesWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
    }
}
