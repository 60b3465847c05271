/*
 * A Glide transformation that rotates each bitmap by 90 degrees when the device brand contains
 * "SAMSUNG" in any case. On other devices it returns the input unchanged. equals, hashCode and the
 * disk cache key depend only on the fixed ID, so Glide treats every instance as the same
 * transformation when it caches.
 */
package com.ixvatro.android.circle.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class SamsungTransform extends BitmapTransformation {

    private static final String ID = "com.bumptech.glide.transformations.SamsungTransform";
    private static byte[] ID_BYTES = null;

    public SamsungTransform() {
        try {
            // ID_BYTES is static and every constructor sets it again. updateDiskCacheKey is called
            // on an instance, so the bytes are set by then.
            ID_BYTES = ID.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (Build.BRAND.toUpperCase().contains("SAMSUNG")) {
            Matrix m = new Matrix();
            m.setRotate(90);
            // Rotating swaps width and height, and filter=true smooths the resampling. outWidth
            // and outHeight are ignored, so the result keeps the source size.
            toTransform = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), m, true);
        }
        return toTransform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SamsungTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
