/*
 * Shows a list of ActiveGoods in a RecyclerView, one item_goods row each, with image, name,
 * struck-through original price, current price and a darenbi count. Callers supply the list with
 * setDatas or extend it with addDatas, and each call redraws the whole list. ViewHolder binds its
 * row views once through ButterKnife when it is created. onBindViewHolder fills them and, if a
 * listener is set, reports row taps and buy taps with that row's ActiveGoods.
 */
package com.nortafen.user.active.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.active.bean.ActiveGoods;

import java.util.List;

/**
 * 活动商品
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private ItemClickListener mItemClickListener;

    /**
     * Listeners are attached inside onBindViewHolder, so only rows bound after this call get click
     * handlers.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public GoodsAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Held by reference and null until setDatas runs. getItemCount treats null as an empty list.
     */
    private List<ActiveGoods> datas;

    public void setDatas(List<ActiveGoods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<ActiveGoods> datas) {
        // Appends to the same list object that was passed to setDatas, so that caller's list
        // changes too.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are resolved against it.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActiveGoods data = datas.get(position);
        // The placeholder shows while the image loads, and centerCrop fills the image view,
        // cropping any overflow.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();

        // 缩放为 300x300 的缩略图
        Glide.with(mContext)
                .load("https://oss.store.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(options)
                .into(holder.goodsImg);
        holder.goodsTxt.setText(data.goodsName);
        holder.originPrice.setText("原价:   " + data.price);
        // setFlags replaces the paint's flags instead of adding to them, so anti-aliasing has to
        // be set again alongside the strike-through.
        holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        holder.goodsPrice.setText("¥ " + data.yiyuan);
        holder.darenbi.setText("本商品需要" + data.darenbi + "个达人币兑换");


        // data is final so the anonymous listeners capture this row's item. With no listener set,
        // no click handlers are attached.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(data);
                }
            });

            holder.buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onBuyClick(data);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_txt)
        TextView goodsTxt;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.origin_price)
        TextView originPrice;
        @BindView(R.id.buy_now)
        TextView buyNow;
        @BindView(R.id.darenbi)
        TextView darenbi;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder at creation, so onBindViewHolder only has to set the
            // content.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onItemClick fires for a tap anywhere on the row, and onBuyClick fires only for the buy view.
     */
    public interface ItemClickListener {
        void onItemClick(ActiveGoods activeGoods);

        void onBuyClick(ActiveGoods activeGoods);
    }
}
