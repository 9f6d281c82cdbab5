/*
 * Keeps the items in the list field, which getChildCount and getItem read. Each setter and adder
 * changes that list and then calls notifyDataSetChanged, so every change rebinds all rows.
 */
package com.list.library.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses bind list.get(position) in onCreateData;
 * their holders extend BaseRecyclerViewAdapter.BaseHolder.
 */
public abstract class AbstractRecyclerAdapter<T, VH extends BaseRecyclerViewAdapter.BaseHolder> extends BaseRecyclerViewAdapter<VH> {
    protected List<T> list = new ArrayList<>();

    @Override
    public int getChildCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * Replaces the items; null clears them.
     */
    public void setData(List<T> list) {
        // The given list is kept by reference, so later addData calls add to that same list
        // object.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(T t) {
        list.add(t);
        notifyDataSetChanged();
    }

    public void addData(int index, List<T> list) {
        if (list == null) {
            return;
        }
        // index must be from 0 to the current size; otherwise addAll throws
        // IndexOutOfBoundsException.
        this.list.addAll(index, list);
        notifyDataSetChanged();
    }
}
