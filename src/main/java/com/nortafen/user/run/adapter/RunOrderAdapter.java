/*
 * Backs a RecyclerView with an internal list whose size is the item count. Each row is a bare
 * TextView that binding never fills.
 */
package com.nortafen.user.run.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.run.entity.RunOrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * Errand orders of RunOrderActivity. RunOrderData has no fields and nothing fills the list, so
 * it stays empty.
 */
public class RunOrderAdapter extends RecyclerView.Adapter<RunOrderAdapter.ViewHolder> {

    private List<RunOrderData> datas = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    /**
     * Nothing is set on bind, so a recycled holder keeps whatever it already shows.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
