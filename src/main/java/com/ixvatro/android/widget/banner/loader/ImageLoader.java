package com.ixvatro.android.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path is what was given to Banner.setImages) into imageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
