/*
 * Fills each favourites row from a HotelLvData: name and address text, two badges chosen from the
 * payment and picture fields, and a rounded image loaded with Glide. A click on the row's
 * container passes that row's data to the listener set with setOnItemClickListener.
 */
package com.nortafen.user.me.collect.one.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;

public class MeCollectAdapter extends RecyclerViewAdapter<HotelLvData> {
    private Context mContext;
    private onItemClickListener listener;

    public MeCollectAdapter(Context mContext) {
        super(R.layout.item_new_generalize_lat);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, final HotelLvData data, int position) {
        // An empty or null name or address is shown as the text "0".
        holder.setTextView(R.id.item_now_generalize_tv_name, TextUtils.isEmpty(data.waiterName) ? "0" : data.waiterName);
        holder.setTextView(R.id.item_now_generalize_tv_address, TextUtils.isEmpty(data.waiterAdress) ? "0" : data.waiterAdress);
        // An empty ifPayment counts as "0", and then both badges are hidden. Any other value shows
        // tv_all, and shows tv_qi too only when personalPic is null. For example, ifPayment "1"
        // with a null personalPic shows both.
        if ((TextUtils.isEmpty(data.ifPayment) ? "0" : data.ifPayment).equals("0")) {
            holder.setVisibility(R.id.item_now_generalize_tv_all, View.GONE);
            holder.setVisibility(R.id.item_now_generalize_tv_qi, View.GONE);
        } else {
            if (data.personalPic != null) {
                holder.setVisibility(R.id.item_now_generalize_tv_all, View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi, View.GONE);
            } else {
                holder.setVisibility(R.id.item_now_generalize_tv_all, View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi, View.VISIBLE);
            }
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();
        // The image path is listPic appended to a fixed base address. The placeholder shows while
        // loading, and centerCrop fills the view.
        Glide.with(mContext).load("https://images.example/" + data.listPic).apply(options).into((RoundedImageView) holder.getView(R.id.item_now_generalize_iv_icon));
        holder.setOnClickListener(R.id.item_now_generalize_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is final so the anonymous listener captures this row's own item.
                listener.OnClick(data);
            }
        });
    }

    public interface onItemClickListener {
        void OnClick(HotelLvData data);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
