package brirolin.ui.view.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow of tags from a {@link TagAdapter}. A tap selects or deselects a tag (its view's selected
 * state); once the most allowed are selected, taps on other tags do nothing.
 */
public class TagFlowLayout extends TagFlowParent {
    private int maxSelectCount = -1;
    private final Set<Integer> selectedList = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1: no limit.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selectedList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        if (selectedList.remove(position)) {
            tag.setSelected(false);
            return;
        }
        if (maxSelectCount >= 0 && selectedList.size() >= maxSelectCount) {
            return;
        }
        selectedList.add(position);
        tag.setSelected(true);
    }

    /**
     * The selected positions, in the order they were selected.
     */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selectedList);
    }

    public void clearSelection() {
        selectedList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }
}
