/*
 * Shows a list of image paths and reports a tap on any image to a registered listener by its row
 * position. For each row, ButterKnife uses the generated BackGoodsAdapter_ViewBinding to point the
 * one ivGoodsImage field at that row's image view. Glide then loads the image into it, and a click
 * handler is attached that carries the row index.
 */
package com.nortafen.user.order.orderDetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.common.BCAdapterBase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

public class BackGoodsAdapter extends BCAdapterBase<String> {
    private static final String TAG = "BackGoodsAdapter";
    /**
     * Shared by all rows, this field points only at the row bound most recently, so it is valid
     * only inside setItemData.
     */
    @BindView(R.id.iv_img)
    ImageView ivGoodsImage;

    public BackGoodsAdapter(Context context, int layout_resId) {
        super(context, layout_resId);
    }

    private OnItemClickListener listener;

    @Override
    protected void setItemData(View view, String data, final int position) {
        // Rebinds ivGoodsImage to the image view in this row's layout, which has to happen before
        // the field is used below.
        ButterKnife.bind(this, view);
        // The data string is a relative path added to a fixed base URL; centerCrop fills the view,
        // and a failed load shows the default image.
        Glide.with(mContext).load("https://oss.shop.example/" + data).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(ivGoodsImage);
        ivGoodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and setOnItemDetailClickListener
                // must have been called before the first tap.
                listener.onItemInsideClick(position);
            }
        });
    }

    public void setOnItemDetailClickListener(OnItemClickListener mListener) {
        listener = mListener;
    }

    /**
     * 点击事件
     */

    public interface OnItemClickListener {
        void onItemInsideClick(int position);
    }
}
