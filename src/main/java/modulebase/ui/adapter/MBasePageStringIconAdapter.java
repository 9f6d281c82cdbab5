/*
 * Appends pages with a title and icon kept in three parallel lists, refreshing the pager on each
 * addition.
 */
package modulebase.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.pages.MBaseViewPage;

/**
 * MBasePageStringAdapter with an icon per page; icon 0 means none.
 */
public class MBasePageStringIconAdapter extends MBasePageStringAdapter {
    public List<Integer> icons = new ArrayList<>();

    public void addItem(MBaseViewPage page, String title, int icon) {
        pagers.add(page);
        titls.add(title);
        icons.add(icon);
        notifyDataSetChanged();
    }

    public int getPageIcon(int position) {
        // Positions past the icon list, e.g. pages given through setPages, read as 0.
        return position < icons.size() ? icons.get(position) : 0;
    }
}
