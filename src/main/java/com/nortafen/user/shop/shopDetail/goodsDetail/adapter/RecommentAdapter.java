/*
 * Lists recommended goods in a RecyclerView. setDatas supplies the items, and each row shows the
 * name, a current price chosen from the discount, special and base prices, an optional
 * struck-through original price, and a thumbnail loaded with Glide. Tapping a row hands that item
 * to the listener set through setOnItemClickListener.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.RecommentData;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.List;

public class RecommentAdapter extends RecyclerView.Adapter<RecommentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    private List<RecommentData> datas;

    public onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        /**
         * 商品点击事件;
         *
         * @param item 点击商品的信息;
         */
        void onClick(RecommentData item);
    }

    public RecommentAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference and may be null, in which case getItemCount reports zero rows.
     */
    public void setDatas(List<RecommentData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row keep the layout
        // parameters from its item layout.
        View view = layoutInflater.inflate(R.layout.item_recomment_goods, parent, false);
        return new RecommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommentAdapter.ViewHolder holder, final int position) {
        final RecommentData item = datas.get(position);
        holder.goodsTxt.setText(item.name);
        // Price order: a discount other than null or "0" wins; otherwise a non-empty tsdPrice
        // other than "0"; otherwise the plain price, with no original shown. Example:
        // discountMoney "0", tsdPrice "59" and price "79" show ¥59 with 原价 79 struck through.
        if (item.discountMoney == null || item.discountMoney.equals("0")) {
            if (!TextUtils.isEmpty(item.tsdPrice)
                    && !item.tsdPrice.equals("0")) {
                holder.goodsPrice.setText("¥" + item.tsdPrice);
                holder.originPrice.setText("原价 " + item.price);
                // The strike flag is OR'd into the existing paint flags, so other flags already
                // set on the paint are kept.
                holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.goodsPrice.setText("¥" + item.price);
                holder.originPrice.setText("");
            }
        } else {
            holder.goodsPrice.setText("¥" + item.discountMoney);
            holder.originPrice.setText("原价 " + item.price);
            holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The thumbnail request asks the image service for a fit-resized 300 by 300 image in webp
        // format.
        Glide.with(context)
                .load("https://oss.shop.example/"
                        + item.headPic
                        + "?x-oss-process=image/resize,m_mfit,h_300,w_300"
                        + "/format,webp")
                .into(holder.goodsImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured when the row binds, so a tap reports the item that was
                // shown at bind time.
                listener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_img)
        RoundCornerImageView goodsImg;
        @BindView(R.id.goods_txt)
        TextView goodsTxt;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.origin_price)
        TextView originPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
