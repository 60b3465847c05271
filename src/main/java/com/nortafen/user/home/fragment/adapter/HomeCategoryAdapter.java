/*
 * Shows a list of categories with at most one row marked as selected and reports taps to a
 * listener. setDatas swaps the list and redraws every row. The row at currentPosition shows its
 * select label and the other rows show the unselect label. A tap moves currentPosition, triggers a
 * full redraw and hands that row's CategoryData to the listener.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.CategoryData;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {

    private List<CategoryData> datas;
    private LayoutInflater layoutInflater;
    private onItemClickListener listener;
    private Context context;
    /**
     * Index of the highlighted row. It starts at the first row and setDatas does not reset it, so
     * a new list shorter than this index shows no highlight.
     */
    private int currentPosition = 0;

    public HomeCategoryAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<CategoryData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.home_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The separator is hidden only on the last row: with three items, position 2 hides it
        // while 0 and 1 show it. Both branches set visibility because recycled holders keep their
        // earlier state.
        if (position == datas.size() - 1){
            holder.endline.setVisibility(View.GONE);
        }else {
            holder.endline.setVisibility(View.VISIBLE);
        }
        holder.name.setText(datas.get(position).name);
        holder.select.setText(datas.get(position).miniName);
        holder.unselect.setText(datas.get(position).miniName);
        if(currentPosition==position){
            holder.select.setVisibility(View.VISIBLE);
            holder.unselect.setVisibility(View.GONE);
        }else {
            holder.select.setVisibility(View.GONE);
            holder.unselect.setVisibility(View.VISIBLE);
        }
        // position is the value captured at bind time. The full refresh redraws both the old and
        // the new highlighted row. setOnItemClickListener has to be called before the first tap,
        // because the listener is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                notifyDataSetChanged();
                listener.onClick(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setDatas is called, shows no rows.
        return datas == null ? 0 : datas.size();
    }

    public interface onItemClickListener {
        void onClick(CategoryData data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name ,select ,unselect;
        View endline;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            select = (TextView) itemView.findViewById(R.id.item_select);
            unselect = (TextView) itemView.findViewById(R.id.item_unselect);
            endline = itemView.findViewById(R.id.end_line);
        }
    }
}
