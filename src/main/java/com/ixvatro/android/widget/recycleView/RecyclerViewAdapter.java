/*
 * Generic list adapter: every row inflates the one layout given to the constructor, and
 * onBindViewHolder passes the row's item to the subclass's setItemData. The rows come from an
 * internal list, which setData replaces and addData and clear change; each of these refreshes the
 * whole list.
 */
package com.ixvatro.android.widget.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout: subclasses fill a row in setItemData.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Stays null until the first row is created; after that it holds that parent's context.
     */
    protected Context mContext;
    private final int mLayoutId;
    private List<T> mList = new ArrayList<>();

    public RecyclerViewAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    protected abstract void setItemData(ViewHolder holder, T data, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setItemData(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the rows.
     */
    public void setData(List<T> list) {
        // The rows are copied, so later changes to the caller's list are not seen; null clears the
        // rows.
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows.
     */
    public void addData(List<T> list) {
        // Appends to the current list and redraws all rows, not only the new ones.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return mList.get(position);
    }

    public List<T> getList() {
        // Returns the adapter's own list, so edits made through it show only after a notify call.
        return mList;
    }
}
