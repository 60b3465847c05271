/*
 * Holds one falling red packet: its id and rebateAmount plus drawing state that set() randomizes.
 * RedPacketAnimatorView moves y and rotation each frame, draws through getMatrix and hit-tests
 * taps with isContains, so set() must run before either of those.
 */
package com.nortafen.user.me.invite.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Random;

public class RedPacket {

    /**
     * transient keeps the bitmap and matrix out of Gson and Java serialization; only set() fills
     * them.
     */
    public transient Bitmap bitmap;
    public int width;
    public int height;
    public float x;
    public float y;
    public float speed;
    public float rotation;
    public float rotationSpeed;
    private transient Matrix matrix;

    public int id;
    public double rebateAmount;

    //红包的大小相对图片原大小的倍率
    public void set(Context context, Bitmap bitmap, int minSpeed, float maxSize, float minSize, int width) {
        double random = Math.random();
        // Math.random() lies in [0,1); a draw outside [minSize, maxSize] falls back to maxSize,
        // e.g. with 0.5 and 1.2 a draw of 0.3 becomes 1.2 while 0.7 stays.
        if (random < minSize || random > maxSize) {
            random = maxSize;
        }
        this.width = Math.max(1, (int) (bitmap.getWidth() * random));
        // Height keeps the source aspect ratio in integer math, e.g. a 200x300 source at 0.7 gives
        // 140x210.
        this.height = Math.max(1, this.width * bitmap.getHeight() / bitmap.getWidth());

        int mWidth;
        if (width == 0) {
            mWidth = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            mWidth = width;
        }

        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);

        // Left edge is a random column shifted left by the packet width and clamped at 0.
        x = new Random().nextInt(mWidth) - this.width;
        if (x <= 0) {
            x = 0;
        }
        y = -this.height;
        // Speed is in pixels per second, minSpeed plus up to 1000 more; the start angle lies
        // within ±90 degrees and the turn rate within ±45 degrees per second.
        speed = minSpeed + (float) Math.random() * 1000;
        rotation = (float) Math.random() * 180 - 90;
        rotationSpeed = (float) Math.random() * 90 - 45;

        matrix = new Matrix();
    }

    public Matrix getMatrix() {
        // Rotates about the packet's center, then moves that center to x + width/2, y + height/2.
        matrix.setTranslate(-width / 2, -height / 2);
        matrix.postRotate(rotation);
        matrix.postTranslate(width / 2 + x, height / 2 + y);
        return matrix;
    }

    public boolean isContains(float x, float y) {
        // The tap area is the packet box enlarged by 50 pixels on every side; points exactly on
        // its edge do not count.
        float x1 = this.x - 50;
        float y1 = this.y - 50;
        float x2 = this.x + 50 + width;
        float y2 = this.y + 50 + height;
        if (x1 < x && x2 > x && y1 < y && y2 > y) {
            return true;
        }
        return false;
    }
}
