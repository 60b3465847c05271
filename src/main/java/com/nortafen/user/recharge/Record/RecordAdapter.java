/*
 * Binds one recharge entry of a date group to a row showing the account and the amount as a
 * two-decimal yuan price, and hides the divider after the last row.
 */
package com.nortafen.user.recharge.Record;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

import java.text.DecimalFormat;

public class RecordAdapter extends RecyclerViewAdapter<LifeRecordData.mList> {

    public RecordAdapter(Context context) {
        super(R.layout.item_record_layout);
    }

    @Override
    protected void setItemData(ViewHolder holder, LifeRecordData.mList data, int position) {
        // The divider view is hidden only on the final row, so the group ends without a trailing
        // line.
        if (getItemCount() - 1 == position) {
            holder.setVisibility(R.id.other_view, View.GONE);
        } else {
            holder.setVisibility(R.id.other_view, View.VISIBLE);
        }
        holder.setTextView(R.id.tv_record_name, data.account);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // The amount string is parsed to a double, so non-numeric text throws
        // NumberFormatException and null throws NullPointerException; "12.5" shows as "¥12.50".
        holder.setTextView(R.id.tv_record_price, "¥" + df.format(Double.valueOf(data.amount)));
    }
}
