/*
 * Binds each IdleLvData into one row of the list. setItemData loads the first listing picture as a
 * thumbnail, shows the name and both prices with two decimals, strikes through the old price and
 * shows the address. A tap anywhere on the row is forwarded to the registered
 * onItemDetailClickListener with the type "Click" and the row's data, so the listener has to be
 * set before rows can be tapped.
 */
package com.nortafen.user.idle.lv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.idle.lv.entity.IdleLvData;

import java.text.DecimalFormat;

public class IdleLvAdapter extends RecyclerViewAdapter<IdleLvData> {

    private Context mContext;
    private onItemDetailClickListener listener;

    public IdleLvAdapter(Context mContext) {
        super(R.layout.item_idle_lv_layout);
        this.mContext = mContext;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setItemData(ViewHolder holder, final IdleLvData data, int position) {
        // idlePic holds comma-separated picture keys and only the first one is loaded, resized to
        // 300 by 300. When idlePic is empty, no load is started.
        if (!TextUtils.isEmpty(data.idlePic)) {
            String[] split = data.idlePic.split(",");
            Glide.with(mContext).load("https://oss.shop.example/" + split[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                    .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop())
                    .into((RoundedImageView) holder.getView(R.id.item_idle_lv_iv_icon));
        }
        holder.setTextView(R.id.item_idle_lv_tv_name, data.name);
        // Double.valueOf needs a numeric string. The "0.00" pattern always gives two decimals, so
        // "12.5" becomes "¥12.50".
        holder.setTextView(R.id.item_idle_lv_tv_new_price, "¥" + new DecimalFormat("0.00").format(Double.valueOf(data.newPrice)));
        String oldPrice = new DecimalFormat("0.00").format(Double.valueOf(data.oldPrice));
        //原价加删除线
        TextView tvView = holder.getView(R.id.item_idle_lv_tv_old_price);
        // OR-ing the flag adds strike-through and keeps the paint's other flags.
        tvView.getPaint().setFlags(tvView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvView.setText("原价：¥" + oldPrice);
        holder.setTextView(R.id.item_idle_lv_tv_address, data.address);
        holder.setOnClickListener(R.id.item_idle_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick("Click", data);
            }
        });
    }

    public interface onItemDetailClickListener {
        void detailOnClick(String type, IdleLvData data);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
