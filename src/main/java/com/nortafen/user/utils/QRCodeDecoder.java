/*
 * Reads a QR code from a Bitmap with ZXing. The constructor is private, so Builder.build is the
 * only way to get an instance, and it fixes the hints to TRY_HARDER and UTF-8. decode copies the
 * bitmap's pixels into an ARGB int array and wraps them as a luminance source. It then binarizes
 * them with HybridBinarizer and returns the decoded text.
 */
package com.nortafen.user.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片中识别二维码
 */
public class QRCodeDecoder {
    private final Map<DecodeHintType, Object> hints;

    private QRCodeDecoder(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
    }

    //识别不到返回 null
    public String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so an 800 by 800 bitmap needs 640,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Builder {

        public QRCodeDecoder build() {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new QRCodeDecoder(hints);
        }
    }
}
