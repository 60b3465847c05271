// Stand-in for DrawableRatingBar (not served): a row of max (5) star drawables, the first
// `rating` drawn with the fore drawable. Tapping a star sets the rating to that star's number
// and tells the listener (onRatingChanged, then onRatingSelected).
package am.widget.drawableratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Max 5 and min 0 are fixed and no XML attributes are read here, while the library's bar takes its
 * bounds, rating, drawables and star spacing from attributes.
 */
public class DrawableRatingBar extends View {
    private int mMax = 5;
    private int mMin = 0;
    private int mRating;
    private Drawable mFore, mBack;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating, int oldRating);

        void onRatingSelected(int rating);
    }

    public DrawableRatingBar(Context context) {
        this(context, null);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setRatingDrawable(Drawable fore, Drawable back) {
        mFore = fore;
        mBack = back;
        requestLayout();
        invalidate();
    }

    public int getRating() {
        return mRating;
    }

    public void setRating(int rating) {
        rating = Math.max(mMin, Math.min(mMax, rating));
        if (rating == mRating) return;
        int old = mRating;
        mRating = rating;
        invalidate();
        if (mListener != null) mListener.onRatingChanged(rating, old);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private int starSize() {
        if (mBack != null && mBack.getIntrinsicWidth() > 0) return mBack.getIntrinsicWidth();
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = starSize();
        setMeasuredDimension(resolveSize(size * mMax + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        for (int i = 0; i < mMax; i++) {
            Drawable d = i < mRating ? mFore : mBack;
            if (d == null) continue;
            int left = getPaddingLeft() + i * size;
            d.setBounds(left, getPaddingTop(), left + size, getPaddingTop() + size);
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int star = (int) ((event.getX() - getPaddingLeft()) / starSize()) + 1;
            setRating(star);
            if (mListener != null) mListener.onRatingSelected(mRating);
            performClick();
        }
        return true;
    }
}
