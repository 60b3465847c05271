/*
 * Binds each HomeMoreData row of the more-services grid to the item_service_lay2 layout. The name
 * goes into a text view, and the picture name is loaded through Glide as a resized remote image
 * with a placeholder. A tap on the row container passes the row's position to the listener given
 * to setOnItemClickListener. The presenter then reads the tapped row back through
 * getItemData(position).
 */
package com.nortafen.user.home.more.adapter;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.more.entity.HomeMoreData;

/**
 * 首页服务新型适配器
 */

public class HomeMoreAdapter extends RecyclerViewAdapter<HomeMoreData> {

    private Context mContext;
    /**
     * Called from every row's click handler, so it must be set before any row can be tapped;
     * HomeMorePresentImpl.attachRecyclerView sets it.
     */
    private onItemClickListener listener;

    public HomeMoreAdapter(Context mContext) {
        super(R.layout.item_service_lay2);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, HomeMoreData data, final int position) {

        holder.setTextView(R.id.item_service_more_tv,data.waiterName);

        RequestOptions options = new RequestOptions();
        // The placeholder shows while the image loads, and centerCrop fills the rounded view
        // without stretching.
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();
        Glide.with(mContext)
                .load("https://oss.shop.example/"+data.waierPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(options)
                .into((RoundedImageView) holder.getView(R.id.item_service_more_iv));


        // The position is captured each time the row is bound, so a click reports the index the
        // row had at its last bind.
        holder.setOnClickListener(R.id.item_service_more_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(position);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void OnClick(int i);
    }
}
