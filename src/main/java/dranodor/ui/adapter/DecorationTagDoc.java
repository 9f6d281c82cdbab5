package dranodor.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the horizontal doctor cards on the home page: a gap before each card, and after
 * the last one.
 */
public class DecorationTagDoc extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (10 * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = space;
        outRect.right = position == count - 1 ? space : 0;
    }
}
