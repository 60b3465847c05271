/*
 * Shows a list of GoodsType category names and marks one row as selected with a visible bottom
 * line and a selected name text. Rows are inflated from item_categrey, and their views are bound
 * through ButterKnife in the ViewHolder. A tap makes that row the selection, redraws every row and
 * passes the item and its position to the registered listener.
 */
package com.nortafen.user.home.equip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsType;

import java.util.List;

/**
 * 设备分类列表
 */
public class EquipCategoryAdapter extends RecyclerView.Adapter<EquipCategoryAdapter.ViewHolder> {

    private Context context;
    private List<GoodsType> datas;
    private LayoutInflater layoutInflater;
    /**
     * Starts at 0, so the first row shows as selected before any tap; setDatas does not reset it.
     */
    private int currentPosition = 0;//当前选中Position

    public EquipCategoryAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<GoodsType> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the very list given to setDatas, so the caller's list grows too; does nothing
     * until setDatas has supplied a non-null list.
     */
    public void addDatas(List<GoodsType> list) {
        if (datas != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public EquipCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_categrey, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both states are set on every bind because recycled holders keep the previous row's
        // visibility and selection.
        if (currentPosition == position) {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.nameTxt.setSelected(true);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.nameTxt.setSelected(false);
        }
        holder.nameTxt.setText(datas.get(position).typeName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from bind time; the full refresh rebinds every row, so the old
                // selection loses its line, e.g. tapping row 2 clears row 0.
                currentPosition = position;
                notifyDataSetChanged();
                // Needs setOnItemClickListener to have run first; with no listener set this call
                // throws NullPointerException.
                listener.onClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_txt)
        TextView nameTxt;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void onClick(GoodsType data, int position);
    }

}
