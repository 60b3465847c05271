/*
 * Loads banner images center-cropped, with the same default drawable shown while loading and on
 * failure. The path can be anything Glide accepts, such as a URL, a file or a resource id.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.widget.banner.loader.ImageLoader;
import com.nortafen.user.R;

/**
 * 轮播图加载
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.img_default2).error(R.mipmap.img_default2))
                .into(imageView);
    }
}
