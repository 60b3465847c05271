/*
 * Generic BaseAdapter that holds a list of items and inflates one layout per row. It reuses
 * recycled rows and leaves the binding of each row to setItemData. setData and addData change the
 * list and then notify the list view.
 */
package com.ixvatro.android.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: subclasses fill a row in setItemData.
 */
public abstract class BCAdapterBase<T> extends BaseAdapter {
    protected Context mContext;
    private final int mLayoutId;
    private List<T> mList = new ArrayList<>();

    public BCAdapterBase(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void setItemData(View itemView, T item, int position);

    public void setData(List<T> list) {
        // The caller's list is kept as it is, not copied, so later changes to it show up on the
        // next notify and addData appends into it; null becomes an empty list.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        // This runs for recycled rows too, so setItemData must set every field it uses, or a row
        // keeps the previous item's values.
        setItemData(convertView, getItem(position), position);
        return convertView;
    }
}
