/*
 * Generic BaseAdapter for a ListView-style list: getView inflates itemLayout only for rows without
 * a recycled view, keeps a ViewHolder in the row's tag, and hands it with the item and position to
 * the subclass's bindView. The ViewHolder caches child lookups by id so rebinding a recycled row
 * does not search the tree again.
 */
package modulebase.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that inflates one item layout and binds each item through bindView.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter {
    protected Context context;
    public List<T> list = new ArrayList<>();
    private int itemLayout;

    public BaseRecyclerAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public abstract void bindView(ViewHolder holder, T item, int position);

    public void setData(List<T> list) {
        // The given list is kept by reference, not copied, so later addAll calls modify the
        // caller's list; null becomes an empty list.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set when they were inflated, so binding skips
            // findViewById for ids already cached.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            // A missing id is looked up again each time, because a cached null cannot be told
            // apart from no entry.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * The view with this id must be a TextView, or the cast throws ClassCastException.
         */
        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        public void setImageResource(int id, int res) {
            ((ImageView) getView(id)).setImageResource(res);
        }

        public void setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
        }
    }
}
