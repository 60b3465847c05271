/*
 * An image view that clips everything it draws to a rectangle with 5dp rounded corners.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Reused across draws to avoid allocating in onDraw.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Rebuilt on every draw from the current size, so the corners stay correct after a resize.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restores to the saved count so the clip does not affect anything drawn after this view.
        canvas.restoreToCount(save);
    }
}
