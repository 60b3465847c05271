/*
 * Outer adapter for the record list, where each row shows a date and a nested list of that date's
 * entries built with a fresh RecordAdapter.
 */
package com.nortafen.user.recharge.Record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

public class RecordTimeAdapter extends RecyclerViewAdapter<LifeRecordData> {
    /**
     * Kept only to pass on to each inner adapter.
     */
    private Context mContext;

    public RecordTimeAdapter(Context context) {
        super(R.layout.item_life_record_time_layout);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, LifeRecordData data, int position) {
        // A new inner adapter is set on every bind, so a recycled row never keeps the entries of
        // the group it showed before.
        RecordAdapter adapter = new RecordAdapter(mContext);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_life_record_rv);
        recyclerView.setAdapter(adapter);
        adapter.setData(data.list);
        holder.setTextView(R.id.item_life_record_time, data.date);
    }
}
