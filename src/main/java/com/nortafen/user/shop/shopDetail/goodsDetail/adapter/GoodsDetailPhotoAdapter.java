/*
 * Shows a goods detail photo list in a RecyclerView. setData supplies image path strings, and
 * onBindViewHolder builds a remote image address from each path and loads it with Glide into the
 * row's ImageView. A tap on a photo reports the row position to the registered listener. The list
 * starts empty, so getItemCount returns zero before any data arrives.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public GoodsDetailPhotoAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    /**
     * A null list is ignored, which keeps the previous data and skips the refresh; a non-null list
     * is held by reference, not copied.
     */
    public void setData(List<String> mList) {
        if (mList != null) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    private onItemDetailClickListener listener;

    public interface onItemDetailClickListener {
        void detailOnClick(int position);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_goods_detail_photo_layout, null);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder myHolder = (PhotoViewHolder) holder;
        final String img = mList.get(position);

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.banner);//图片加载失败后，显示的图片

        // The path sits between a fixed host prefix and a query that asks the image service to
        // convert the image to webp.
        Glide.with(mContext)
                .load("https://oss.shop.example/" + img + "?x-oss-process=image/format,webp")
                .apply(options)
                .into(myHolder.itemGoodsDetailIv);

        myHolder.itemGoodsDetailIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read when the tap happens, not the position passed to
                // this bind, so the index stays right if rows shift after binding.
                listener.detailOnClick(holder.getLayoutPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goods_detail_iv)
        ImageView itemGoodsDetailIv;

        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
