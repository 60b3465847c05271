/*
 * Loads banner images center-cropped with corners rounded by 8dp. A failed load shows the default
 * drawable; no placeholder is set for while loading.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatro.android.widget.banner.loader.ImageLoader;
import com.nortafen.user.R;

/**
 * 圆角轮播图加载
 */
public class GlideImageLoaderNew extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        int radius = CommonUtils.dip2px(context, 8);
        // The transforms run in order, so the corners are cut from the already cropped bitmap. The
        // radius is in pixels: for example, 8dp at density 3 gives 24.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                        .error(R.mipmap.img_default2))
                .into(imageView);
    }
}
