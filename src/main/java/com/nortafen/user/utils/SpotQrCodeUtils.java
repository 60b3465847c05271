/*
 * Picks an image from the gallery and loads it small enough for QR decoding. selectPhoto starts
 * the picker, and the caller's onActivityResult receives the image Uri. getDecodeAbleBitmap reads
 * that Uri twice: first for its size, then for the pixels at a reduced sample size.
 */
package com.nortafen.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从相册选图识别二维码
 */
public class SpotQrCodeUtils {
    //选图的请求码，页面在 onActivityResult 里按它处理
    private static final int REQUEST_SELECT_PHOTO = 100;
    //识别用的图片最大边长
    private static final int MAX_SIZE = 800;

    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    //按比例缩小后读出图片，读不到返回 null
    public static Bitmap getDecodeAbleBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeStream fills outWidth and outHeight without allocating
            // pixels. The stream is consumed, so it is reopened for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            close(in);
            int sampleSize = 1;
            // Doubles the sample size until both sides fit within MAX_SIZE: a 3000 by 2000 image
            // goes through 1, 2 and 4 and is loaded at 750 by 500.
            while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            close(in);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void close(InputStream in) throws IOException {
        if (in != null) {
            in.close();
        }
    }
}
