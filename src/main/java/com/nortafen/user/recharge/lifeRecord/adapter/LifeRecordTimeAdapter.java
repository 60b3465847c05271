/*
 * Binds one date group per row by showing its date and filling a nested RecyclerView with that
 * date's records through a LifeRecordAdapter.
 */
package com.nortafen.user.recharge.lifeRecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

public class LifeRecordTimeAdapter extends RecyclerViewAdapter<LifeRecordData> {

    private Context mContext;

    public LifeRecordTimeAdapter(Context mContext) {
        super(R.layout.item_life_record_time_layout);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, LifeRecordData data, int position) {
        // A new inner adapter is made on every bind, so a reused row never keeps the records of
        // the date it showed before.
        LifeRecordAdapter adapter = new LifeRecordAdapter(mContext);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_life_record_rv);

        recyclerView.setAdapter(adapter);

        // LifeRecordData.list defaults to an empty list, so a group without records gives an empty
        // inner list.
        adapter.setData(data.list);

        holder.setTextView(R.id.item_life_record_time, data.date);
    }
}
