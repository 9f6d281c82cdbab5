package com.library.baseui.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Small tag texts with an icon.
 */
public class TagViewUtils {

    /**
     * Sets the text and puts the icon on one side: 0 left, 1 top, 2 right, 3 bottom. Icon 0 shows
     * the text alone.
     */
    public static void setGrade(Context context, TextView tv, int icon, String text, int side) {
        tv.setText(text);
        Drawable[] drawables = new Drawable[4];
        if (icon != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawables[side] = drawable;
        }
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
