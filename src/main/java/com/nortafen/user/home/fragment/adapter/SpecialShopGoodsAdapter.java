/*
 * Shows a shop's goods as rows of image, current price and original price, and serves as the
 * nested list inside both shop adapters. setData stores the list, and onBindViewHolder chooses
 * which of three prices to show for each item. A tap on a row hands its position and item to the
 * listener set by setOnItemClickListener, which must be set before rows can be tapped.
 */
package com.nortafen.user.home.fragment.adapter;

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
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.GoodsBean;
import com.nortafen.user.widget.RoundCornerImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialShopGoodsAdapter extends RecyclerView.Adapter<SpecialShopGoodsAdapter.ViewHolder>{
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<GoodsBean> datas;
    private onItemClickListener listener;
    public SpecialShopGoodsAdapter(Context context){
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setData(List<GoodsBean> data){
        // The list is kept by reference, and notifyDataSetChanged redraws every row.
        this.datas = data;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the row root's layout_ attributes are not applied, so RecyclerView
        // gives the row default layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_special_shop_goods,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final GoodsBean data = datas.get(i);
        RequestOptions requestOptions = new RequestOptions();
        // The placeholder shows while the image loads, and centerCrop fills the view by cropping
        // the image.
        requestOptions.placeholder(R.mipmap.img_default);
        requestOptions.centerCrop();
        // The image path gets a fixed host in front and an image-processing query after it, so a
        // scaled copy is requested instead of the full file.
        Glide.with(mContext).load("https://oss.shop.example/"+data.headPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(requestOptions).into(viewHolder.goodsImg);
        String price;
        // Only null, "" and "0" count as no discount, so "0.00" takes the discount branch.
        // discountMoney wins over tsdPrice, which wins over plain price.
        if (data.discountMoney == null || data.discountMoney.equals("") || data.discountMoney.equals("0")) {
            if (data.tsdPrice == null || TextUtils.isEmpty(data.tsdPrice) || data.tsdPrice.equals("0")) {
                // Double.valueOf throws NumberFormatException for a non-numeric price, so every
                // branch needs price to parse as a number.
                price = new DecimalFormat("0.00").format(Double.valueOf(data.price));
                viewHolder.price.setText("¥"+price);
                viewHolder.originPrice.setText("");
                // Rows are reused, so the strike-through and the original price left by a
                // discounted item are cleared here.
                viewHolder.originPrice.setPaintFlags(viewHolder.originPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                String yuanjia = new DecimalFormat("0.00").format(Double.valueOf(data.price));
                String xianjia = new DecimalFormat("0.00").format(Double.valueOf(data.tsdPrice));
                viewHolder.originPrice.setText("¥"+yuanjia);
                viewHolder.price.setText("¥"+xianjia);
                viewHolder.originPrice.setPaintFlags(viewHolder.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // For example, price "12.5" and discountMoney "9.9" show "¥9.90" in price and a
            // struck-through "¥12.50" in originPrice.
            String yuanjia = new DecimalFormat("0.00").format(Double.valueOf(data.price));
            String xianjia = new DecimalFormat("0.00").format(Double.valueOf(data.discountMoney));
            viewHolder.originPrice.setText("¥"+yuanjia);
            viewHolder.price.setText("¥"+xianjia);
            viewHolder.originPrice.setPaintFlags(viewHolder.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position at bind time, captured through the final parameter.
                listener.OnClick(i,data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData.
        return datas==null?0:datas.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_img)
        RoundCornerImageView goodsImg;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.origin_price)
        TextView originPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface onItemClickListener{
        void OnClick(int position,GoodsBean data);
    }
}
