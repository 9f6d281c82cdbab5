/*
 * A ListView measured so it takes the full height of all its rows instead of scrolling inside its
 * parent.
 */
package modulebase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that is as tall as all its rows, for use inside a ScrollView.
 */
public class NoScrollViewListView extends ListView {

    public NoScrollViewListView(Context context) {
        super(context);
    }

    public NoScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since the top two bits
        // carry the mode. AT_MOST then lets the list grow to fit every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
