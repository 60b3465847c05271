/*
 * A view that shows one character and, for a single digit, can animate it rolling up from 0.
 * setText stores the text, and start runs a ValueAnimator that moves progress from 0 to 1. onDraw
 * turns progress into a position between two adjacent digits, draws both, and clips them to the
 * view. Anything other than one digit is drawn as static text, and start ignores it.
 */
package com.nortafen.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 单个数字：start 后从 0 向上滚动到该数字；非数字字符直接显示
 */
public class SingleScrollNumberView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setText maps null to an empty string.
     */
    private String text = "";
    //滚动进度，0 显示 "0"，1 显示目标数字
    private float progress = 1f;

    public SingleScrollNumberView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The text width can change, so a relayout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void start() {
        if (!isDigit()) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Larger digits take longer, at 200ms per step counting 0, so "7" takes 1600ms and "0"
        // takes 200ms.
        animator.setDuration(200L * (Character.getNumericValue(text.charAt(0)) + 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private boolean isDigit() {
        // True only for exactly one character that is a digit; "12" or "a" are drawn as plain
        // text.
        return text.length() == 1 && Character.isDigit(text.charAt(0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Digits are sized by "0", so every digit view has the same width whatever digit is set.
        int width = (int) Math.ceil(paint.measureText(isDigit() ? "0" : text)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        float x = getWidth() / 2f;
        // Shifts the baseline so the text's vertical centre sits at the view's centre.
        float baseline = getHeight() / 2f - (fm.top + fm.bottom) / 2f;
        if (!isDigit()) {
            canvas.drawText(text, x, baseline, paint);
            return;
        }
        //从 0 滚到目标数字，当前位置在两个相邻数字之间
        float position = progress * Character.getNumericValue(text.charAt(0));
        // For example, digit 7 at progress 0.5 gives position 3.5, so current is 3 and offset is
        // half a line. The 3 is drawn half scrolled up, with the 4 half visible beneath it.
        int current = (int) position;
        float offset = (position - current) * lineHeight;
        canvas.save();
        // Clipping hides the parts of the two digits that lie outside the view while they roll.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawText(String.valueOf(current), x, baseline - offset, paint);
        // At progress 1 the offset is 0 and the next digit sits one line below, outside the clip;
        // 9 has no next digit.
        if (current < 9) {
            canvas.drawText(String.valueOf(current + 1), x, baseline - offset + lineHeight, paint);
        }
        canvas.restore();
    }
}
