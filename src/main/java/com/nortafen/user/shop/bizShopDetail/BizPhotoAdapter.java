/*
 * Binds each photo key to a grid cell image that Glide loads from the image host with a 300x300
 * resize query. The image is center-cropped, and R.mipmap.banner is shown if loading fails.
 * Tapping the image reports the cell's position through the callback stored by setOnItemCallBack.
 */
package com.nortafen.user.shop.bizShopDetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.utils.OnItemCallBack;

public class BizPhotoAdapter extends RecyclerViewAdapter<String> {
    private OnItemCallBack mOnItemCallBack;

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        mOnItemCallBack = onItemCallBack;
    }

    private Context mContext;
    public BizPhotoAdapter(Context context) {
        super(R.layout.item_biz_photo_layout);
        mContext=context;
    }

    @Override
    protected void setItemData(ViewHolder holder, String s, final int position) {
        Glide.with(mContext).load("https://oss.images.example/"+s+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.banner)).into((ImageView) holder.getView(R.id.iv_biz_photo));
        holder.setOnClickListener(R.id.iv_biz_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemCallBack must be set before any tap, or this throws NullPointerException;
                // position is the value captured when the cell was bound.
                mOnItemCallBack.onRvOperaCallBack(position);
            }
        });
    }
}
