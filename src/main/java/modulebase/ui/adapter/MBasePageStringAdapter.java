/*
 * Pairs each pager page with a title string that getPageTitle returns for tabs.
 */
package modulebase.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.pages.MBaseViewPage;

/**
 * MBasePageAdapter with a title per page (for a TabLayout).
 */
public class MBasePageStringAdapter extends MBasePageAdapter {
    public List<String> titls = new ArrayList<>();

    public MBasePageStringAdapter() {
    }

    public MBasePageStringAdapter(ArrayList<MBaseViewPage> pagers, List<String> titls) {
        super(pagers);
        // The title list is kept by reference, so edits by the caller change the titles shown.
        this.titls = titls;
    }

    public void setPages(ArrayList<MBaseViewPage> pagers, List<String> titls) {
        this.pagers = pagers;
        this.titls = titls;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titls needs an entry for every position; a shorter list throws IndexOutOfBoundsException
        // here.
        return titls.get(position);
    }
}
