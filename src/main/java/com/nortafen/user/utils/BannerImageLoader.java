/*
 * Loads each banner image with Glide into its view, cropping it to fill the view and showing a
 * default drawable when loading fails.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixvatro.android.widget.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

public class BannerImageLoader extends ImageLoader {
    /**
     * 在这里显示轮播图片,path这个参数就是图片地址
     */
    @Override
    public void displayImage(Context context,Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path is passed to Glide as is, so it can be any model Glide can load, such as a URL
        // string.
        Glide.with(context)
                .load(path)         //Glide加载图片
                .apply(new RequestOptions().error(R.mipmap.img_default2))
                .into(imageView);     //图片填充到ImageView中
    }
}
