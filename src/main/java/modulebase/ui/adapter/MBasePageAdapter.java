/*
 * Adds each page's view to the pager and returns the view itself as the key, which
 * isViewFromObject matches by identity.
 */
package modulebase.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

import modulebase.ui.pages.MBaseViewPage;

/**
 * PagerAdapter over MBaseViewPage pages: each page's getView() is the pager's item.
 */
public class MBasePageAdapter extends PagerAdapter {
    public ArrayList<MBaseViewPage> pagers = new ArrayList<>();

    public MBasePageAdapter() {
    }

    public MBasePageAdapter(ArrayList<MBaseViewPage> pagers) {
        this.pagers = pagers;
    }

    public void setData(ArrayList<MBaseViewPage> pagers) {
        this.pagers = pagers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pagers.get(position).getView();
        ViewParent parent = view.getParent();
        // A view can have only one parent, so a page view still held by an earlier container is
        // detached before addView, which would otherwise throw IllegalStateException.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and reinstantiate every item on notifyDataSetChanged,
        // so setData with a new list shows at once.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
