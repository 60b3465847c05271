/*
 * Binds a list of image paths where "-1" marks the add cell. An add cell shows the upload icon and
 * reports taps through onItemClick. An image cell loads its path and offers viewing and deleting.
 * Deleting edits the adapter's own list, re-adds one add cell if none is left, refreshes, and then
 * tells the listener. getOutsideList returns only the real paths.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.common.BCAdapterBase;
import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片：本地图片路径，"-1" 为添加图片的格子
 */
public class GoodsImageAdapter extends BCAdapterBase<String> {
    private static final String ADD = "-1";
    /**
     * May be null; every click checks it before calling.
     */
    private OnItemClickListener listener;

    public GoodsImageAdapter(Context context, int layout_resId) {
        super(context, layout_resId);
    }

    public void setOnItemDetailClickListener(OnItemClickListener mListener) {
        listener = mListener;
    }

    @Override
    protected void setItemData(View view, final String data, final int position) {
        ImageView image = view.findViewById(R.id.iv_img);
        ImageView delete = view.findViewById(R.id.iv_img_del);
        // The delete icon is hidden here, and shown again for images, because recycled views keep
        // the visibility they had before.
        if (ADD.equals(data)) {
            delete.setVisibility(View.GONE);
            image.setImageResource(R.mipmap.img_upload);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            return;
        }
        delete.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(data).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position indexes the full list. It matches the index in getOutsideList only
                    // while add cells come after all images, which the delete handler keeps by
                    // appending.
                    listener.onItemLookClick(getOutsideList(), position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除后补回添加格子
                List<String> list = getList();
                // Removes by the position captured when the row was bound, then re-adds the add
                // cell at the end. For example, [a, b, c] without an add cell becomes [b, c,
                // "-1"], and [a, b, "-1"] becomes [b, "-1"].
                list.remove(position);
                if (!list.contains(ADD)) {
                    list.add(ADD);
                }
                // Refreshes all rows so each one is bound again with its new position before the
                // next click.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            }
        });
    }

    //已选的图片（不含添加格子）
    public List<String> getOutsideList() {
        List<String> list = new ArrayList<>();
        for (String s : getList()) {
            if (!ADD.equals(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public interface OnItemClickListener {
        //点击添加
        void onItemClick(int position);

        //查看大图
        void onItemLookClick(List<String> list, int position);

        void onDeleteClick(String path, int position);
    }
}
