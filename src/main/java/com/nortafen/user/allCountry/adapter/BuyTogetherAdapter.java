/*
 * Shows a list of Goods as group-buy rows in a RecyclerView: a cropped picture, a price or price
 * pair, a name, and an icon that appears only for a discounted price. The caller supplies the list
 * through setDatas or extends it with addDatas, and registers a callback that receives the tapped
 * Goods. Each holder is inflated once and filled again on every bind, so each branch of
 * onBindViewHolder must set every view it touches.
 */
package com.nortafen.user.allCountry.adapter;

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
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.List;

public class BuyTogetherAdapter extends RecyclerView.Adapter<BuyTogetherAdapter.ViewHolder> {
    private Context context;
    private List<Goods> datas;
    private onItemClickListener listener;

    public void onItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    private LayoutInflater layoutInflater;

    public BuyTogetherAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object given to setDatas, so that caller's list changes too; before any
     * setDatas call it does nothing.
     */
    public void addDatas(List<Goods> datas) {
        if (this.datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_together_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Goods goods = datas.get(i);
        Glide.with(context).load("https://img.store.example/"+goods.headPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(holder.header);
        // A new price of "0", or one equal to the old price, counts as no discount. Old "59" with
        // new "59" shows "￥ 59" alone. Old "59" with new "39" shows "￥ 39" above a struck-through
        // original of 59, plus the group icon.
        if (goods.moneyNew.equals("0") || goods.moneyOld.equals(goods.moneyNew)) {
            holder.money.setText("￥ " + goods.moneyOld);
            holder.originMoney.setText("");
            holder.tuanImg.setVisibility(View.GONE);
        } else {
            holder.money.setText("￥ " + goods.moneyNew);
            holder.originMoney.setText("原价  ￥" + goods.moneyOld);
            // The strike-through flag is added here and not removed in the other branch; a
            // recycled row shown without a discount keeps the flag, but its text there is empty.
            holder.originMoney.setPaintFlags(holder.originMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tuanImg.setVisibility(View.VISIBLE);
        }
        holder.name.setText(goods.goodsName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        RoundCornerImageView header;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.origin_money)
        TextView originMoney;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tuan_img)
        ImageView tuanImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClickListener{
        void onClick(Goods goods);
    }
}
