/*
 * Wraps AppBarLayout's offset listener to turn each raw offset into one of the three states before
 * passing it on.
 */
package modulebase.ui.view.bar;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout that reports each offset change with the bar's state: 1 expanded, 2 collapsed,
 * 3 in between.
 */
public class AppBarLayoutCustom extends AppBarLayout {
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;
    private static final int STATE_IDLE = 3;

    public AppBarLayoutCustom(Context context) {
        super(context);
    }

    public AppBarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarChangeListener(final OnAppBarChangeListener listener) {
        // Each call adds another listener and removes none, so calling twice reports every change
        // to both listeners.
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int range = appBarLayout.getTotalScrollRange();
                int state = STATE_IDLE;
                // Expanded is tested first, so a bar with scroll range 0 always counts as
                // expanded. With range 200, an offset of -200 gives 2 and -80 gives 3.
                if (verticalOffset == 0) {
                    state = STATE_EXPANDED;
                } else if (Math.abs(verticalOffset) >= range) {
                    state = STATE_COLLAPSED;
                }
                listener.onAppBarChange(appBarLayout, state, verticalOffset, range);
            }
        });
    }

    public interface OnAppBarChangeListener {
        /**
         * verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed).
         */
        void onAppBarChange(AppBarLayout appBarLayout, int state, int verticalOffset, int totalScrollRange);
    }
}
