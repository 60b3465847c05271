/*
 * Shows shipment tracking entries as a vertical timeline in a RecyclerView. setDatas replaces the
 * list and redraws it, getItemCount counts the entries, and onBindViewHolder styles each row by
 * where it sits. The top row gets green text and, when there is more than one entry, the new-entry
 * marker, while later rows get grey text and the old-entry marker. The connector lines are hidden
 * above the first row and below the last.
 */
package com.nortafen.user.order.orderDetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.order.orderDetail.entity.Express;

import java.util.List;

/**
 * 快递信息查询
 */

public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.ViewHolder> {
    private Context context;
    private List<Express.Result.ResultInfo.ResultData> datas;
    private LayoutInflater layoutInflater;

    public ExpressAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself; null is accepted and shows no rows.
     */
    public void setDatas(List<Express.Result.ResultInfo.ResultData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this.layoutInflater.inflate(R.layout.express_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Green for layout position 0 and light grey for all other rows; with three entries, row 0
        // is green and rows 1 and 2 are grey.
        int color = this.context.getResources().getColor(holder.getLayoutPosition() == 0 ?
                R.color.cm_green : R.color.light_light_grey);
        // With a single entry neither marker block runs, so the markers keep the visibility they
        // had from the layout or from a recycled holder.
        if (position == 0 && datas.size() > 1) {
            holder.imgnew.setVisibility(View.VISIBLE);
            holder.imgold.setVisibility(View.GONE);
        }
        if (position != 0 && datas.size() > 1) {
            holder.imgnew.setVisibility(View.GONE);
            holder.imgold.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the space of the upper line on the first row, where GONE would remove
        // that space from the layout.
        if (position != 0) {
            holder.shortline.setVisibility(View.VISIBLE);
        } else {
            holder.shortline.setVisibility(View.INVISIBLE);
        }
        // With 3 entries, row 2 hides both lower lines and rows 0 and 1 show them; with one entry,
        // row 0 is both first and last and shows no line.
        if (position != datas.size() - 1) {
            holder.longline.setVisibility(View.VISIBLE);
            holder.bottomline.setVisibility(View.VISIBLE);
        } else {
            holder.longline.setVisibility(View.GONE);
            holder.bottomline.setVisibility(View.GONE);
        }
        holder.info.setText(datas.get(position).remark);
        holder.info.setTextColor(color);
        holder.date.setTextColor(color);
        holder.date.setText(datas.get(position).time);
    }

    @Override
    public int getItemCount() {
        // Zero until setDatas supplies a list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View shortline;
        View bottomline;
        View longline;

        ImageView imgnew;
        ImageView imgold;


        TextView info;
        TextView date;


        public ViewHolder(View itemView) {
            super(itemView);
            shortline = itemView.findViewById(R.id.v_short_line);
            bottomline = itemView.findViewById(R.id.v_bottom_line);
            longline = itemView.findViewById(R.id.v_long_line);

            imgnew = itemView.findViewById(R.id.iv_new);
            imgold = itemView.findViewById(R.id.iv_old);


            info = itemView.findViewById(R.id.tv_info);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}
