package modulebase.util.common;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public class RecyclerViewUtil {

    /** A list inside a scrolling page: the page scrolls, the list does not. */
    public static void setNoScroll(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }
}
