/*
 * Base ListView adapter that holds rows in a list of items, leaves row views to subclasses through
 * createView, and redraws after each change. Rows can also report clicks on their inner views: a
 * subclass sets a PartClickListener, built with the row position, on each sub-view, and its clicks
 * reach the OnItemPartClickListener with that position and the view id.
 */
package com.list.library.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Replaced whole by setItems, so this may be the caller's own list rather than this ArrayList.
     */
    protected List<T> items = new ArrayList<>();
    private OnItemPartClickListener partClickListener;

    public List<T> getItems() {
        return items;
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);


    /**
     * Sub-view clicks are dropped while no part listener is set.
     */
    protected void notifyItemPartClick(int position, int id) {
        if (partClickListener == null) {
            return;
        }
        partClickListener.onItemPartClick(position, id);
    }

    /**
     * Null items are ignored, and index must lie in 0..size as List.add requires.
     */
    public void addItem(int index, T t) {
        if (t == null) {
            return;
        }
        items.add(index, t);
        notifyDataSetChanged();
    }

    public void setOnItemPartClickListener(OnItemPartClickListener listener) {
        partClickListener = listener;
    }

    public void addItem(T t) {
        if (t == null) {
            return;
        }
        items.add(t);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself without copying it, so later caller edits show up after the next
     * notify. A null list leaves the current items in place.
     */
    public void setItems(List<T> ts) {
        if (ts == null) {
            return;
        }
        this.items = ts;
        notifyDataSetChanged();
    }

    public void addAll(List<T> ts) {
        if (ts == null) {
            return;
        }
        this.items.addAll(ts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * Remembers the row position it was built with, so a recycled view needs a new instance when
     * bound to another row.
     */
    public class PartClickListener implements View.OnClickListener {

        private int position;

        public PartClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            notifyItemPartClick(position, v.getId());
        }
    }

    public interface OnItemPartClickListener {
        void onItemPartClick(int position, int vid);
    }
}
