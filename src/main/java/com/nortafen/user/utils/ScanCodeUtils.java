/*
 * Shortcut to QRUtils.createQRCodeBitmap with no logo. The logo ratio of 0 fails its
 * greater-than-zero check, so no logo is ever drawn.
 */
package com.nortafen.user.utils;

import android.graphics.Bitmap;

/**
 * 生成不带 logo 的二维码图片
 */
public class ScanCodeUtils {

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack, int colorWhite) {
        return QRUtils.createQRCodeBitmap(content, width, height, characterSet, errorCorrectionLevel, margin,
                colorBlack, colorWhite, null, 0);
    }
}
