/*
 * Owns the item list and the row creation for the invitation and income adapters, which supply
 * only bind(). onBindViewHolder hands each row's holder and item to bind(). setDatas copies the
 * list, addDatas appends to it, and every change redraws the whole list.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the invitation and income lists: one item_wallet_lv_layout row per item; each list
 * fills the row's views from its own item in bind().
 */
abstract class WalletRowAdapter<T> extends RecyclerView.Adapter<WalletRowAdapter.ViewHolder> {

    /**
     * Protected so that subclasses can hand it to Glide.
     */
    protected Context context;
    private LayoutInflater layoutInflater;
    private List<T> datas = new ArrayList<>();

    WalletRowAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<T> datas) {
        // Copies the given list; null empties the adapter.
        this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        // Appends after the current items; null adds nothing but still redraws.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_wallet_lv_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder, datas.get(position));
    }

    /**
     * Must set or clear every row view it uses, because a recycled holder keeps the previous
     * item's texts and visibility.
     */
    protected abstract void bind(ViewHolder holder, T data);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static, so one holder type serves every T; all six views must exist in
     * item_wallet_lv_layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView time;
        TextView money;
        TextView state;
        TextView point;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_wallet_iv_image);
            name = (TextView) itemView.findViewById(R.id.item_wallet_tv_name);
            time = (TextView) itemView.findViewById(R.id.item_wallet_tv_time);
            money = (TextView) itemView.findViewById(R.id.item_wallet_iv_money);
            state = (TextView) itemView.findViewById(R.id.item_wallet_tv_state);
            point = (TextView) itemView.findViewById(R.id.item_wallet_tv_point);
        }
    }
}
