/*
 * Adapts a title, an image path and an id to PageGridView.ItemModel so a paged grid can fill each
 * cell; setItemView does all the work, setting the label text and loading the picture.
 */
package com.nortafen.user.home.fragment.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.wihaohao.PageGridView;

public class CustomModel implements PageGridView.ItemModel {
    public String title;
    public String typePic;
    /**
     * Stored for callers; nothing in this class reads it.
     */
    public String id;

    public CustomModel(String title, String typePic, String id) {
        this.title = title;
        this.typePic = typePic;
        this.id = id;
    }

    @Override
    public String getItemName() {
        return null;
    }

    @Override
    public void setIcon(ImageView view) {

    }

    @Override
    public void setItemView(View view) {
        // Both views must exist in the cell layout; findViewById returns null otherwise and
        // setText would throw.
        TextView tv_attr_tag = view.findViewById(R.id.tv_attr_tag);
        ImageView attr_tag_roundedImageView = view.findViewById(R.id.attr_tag_roundedImageView);
        tv_attr_tag.setText(title);
        // Glide appends typePic to a fixed host with a resize query asking for a 300 by 300 fit,
        // center-crops the result, and shows R.mipmap.img_default if loading fails.
        Glide.with(view.getContext())
                .load("https://oss.example/" + typePic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                .into(attr_tag_roundedImageView);
    }
}
