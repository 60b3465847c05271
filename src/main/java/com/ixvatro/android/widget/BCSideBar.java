/*
 * Draws 27 labels, A to Z and then "#", in equal cells down the view's height, with the chosen one
 * in bold. A touch maps its Y position to a cell and reports that label once each time the chosen
 * cell changes. Lifting or cancelling the touch clears the choice and removes the bold.
 */
package com.ixvatro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z index bar: touching or sliding over a letter reports it to the listener.
 */
public class BCSideBar extends View {
    /**
     * The order of this array sets each label's cell, from top to bottom.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means no label is chosen; onTouchEvent compares against it so that a repeated report is
     * suppressed.
     */
    private int mChoose = -1;

    public BCSideBar(Context context) {
        this(context, null);
    }

    public BCSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 times scaledDensity gives a 12sp text size.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setFakeBoldText(i == mChoose);
            // The baseline is the cell's centre plus a third of the text size, so the glyph sits
            // roughly centred; for a 540px height each cell is 20px, and "A" is centred at y 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and touch y 100 give 100/540*27 = 5.0, which is index 5, "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                break;
            default:
                // A move within the same cell, or outside the bar's range, does not call the
                // listener again.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
