/*
 * Every constructor ends in init, which sets the collapsed look and installs a click listener that
 * flips isExpanded and sets the line limit to match.
 */
package modulebase.ui.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text shown in three lines with an ellipsis; a tap expands it to full length and back.
 */
public class EepansionTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean isExpanded;

    public EepansionTextView(Context context) {
        super(context);
        init();
    }

    public EepansionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EepansionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The listener set here takes the view's click; a listener a caller sets later replaces it,
     * and then the toggle stops.
     */
    private void init() {
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpanded = !isExpanded;
                // Integer.MAX_VALUE lifts the line limit so the whole text shows; collapsing again
                // restores three lines and the end ellipsis.
                setMaxLines(isExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
