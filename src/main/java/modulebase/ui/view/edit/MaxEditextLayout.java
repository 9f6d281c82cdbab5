package modulebase.ui.view.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * mmine's text field with its "typed/max" counter, plus setSpacing for the modules outside mmine.
 */
public class MaxEditextLayout extends mmine.ui.view.MaxEditextLayout {

    public MaxEditextLayout(Context context) {
        super(context);
    }

    public MaxEditextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxEditextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inner padding in dp: horizontal, vertical.
     */
    public void setSpacing(int horizontal, int vertical) {
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (horizontal * density), (int) (vertical * density),
                (int) (horizontal * density), (int) (vertical * density));
    }
}
