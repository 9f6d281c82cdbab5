/*
 * A centred text view drawn on a rounded GradientDrawable. A background set in the layout is kept,
 * since init draws the fill only when there is no background.
 */
package modulebase.ui.view.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text button on a rounded fill; setDefaultColor changes the fill, setCommonButtonDrawable
 * applies it.
 */
public class CommonButton extends AppCompatTextView {
    private int defaultColor = 0xFF0893FF;

    public CommonButton(Context context) {
        super(context);
        init();
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            setCommonButtonDrawable();
        }
    }

    /**
     * Fill color as "#RRGGBB".
     */
    public void setDefaultColor(String color) {
        // An unknown string makes parseColor throw IllegalArgumentException. The new color shows
        // only once setCommonButtonDrawable is called again.
        defaultColor = Color.parseColor(color);
    }

    public void setCommonButtonDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(defaultColor);
        // The 8 dp radius is turned into pixels; at density 3 it is 24 px.
        drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(drawable);
    }
}
