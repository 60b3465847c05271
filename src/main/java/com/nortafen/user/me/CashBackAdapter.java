/*
 * Displays CashBackBean records in a RecyclerView for CashBackActivity's paging. setDatas replaces
 * the list with the one given, and addDatas appends to it; both redraw every row. Each row shows
 * the goods name, the earned amount with a plus sign, the creation time and the goods total.
 */
package com.nortafen.user.me;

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

import java.util.List;

public class CashBackAdapter extends RecyclerView.Adapter<CashBackAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CashBackBean> datas;

    public CashBackAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<CashBackBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<CashBackBean> datas) {
        // Appending needs a list from setDatas and adds to that same list object, because setDatas
        // stores the caller's list by reference.
        if (this.datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_cash_back, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CashBackBean data = datas.get(position);
        holder.name.setText(data.goodsName);
        // The string is used as given; for example, a cutProfitMoney of "3.5" shows as "+3.5".
        holder.earnMoney.setText("+" + data.cutProfitMoney);
        holder.time.setText(data.created);
        // Puts a fixed label in front of the goods total string, with no reformatting.
        holder.goodsPrice.setText("商品" + data.goodsAllMoney);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.earn_money)
        TextView earnMoney;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.goods_price)
        TextView goodsPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
