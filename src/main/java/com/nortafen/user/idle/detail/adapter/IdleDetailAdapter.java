/*
 * Binds each image path in the list into a photo row. Glide loads the path, appended to a fixed
 * server prefix, into the row's ImageView and shows the banner drawable if loading fails. A tap on
 * the image passes that row's position to the listener registered through
 * setOnItemDetailClickListener.
 */
package com.nortafen.user.idle.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

public class IdleDetailAdapter extends RecyclerViewAdapter<String> {

    private Context mContext;
    private onItemDetailClickListener listener;

    public IdleDetailAdapter(Context context) {
        super(R.layout.item_goods_detail_photo_layout);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, String item, final int position) {
        Glide.with(mContext).load("https://oss.shop.example/" + item).apply(new RequestOptions().error(R.mipmap.banner)).into((ImageView) holder.getView(R.id.item_goods_detail_iv));
        holder.setOnClickListener(R.id.item_goods_detail_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.detailOnClick(position);
            }
        });
    }

    public interface onItemDetailClickListener {
        void detailOnClick(int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one for every row.
     */
    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

}
