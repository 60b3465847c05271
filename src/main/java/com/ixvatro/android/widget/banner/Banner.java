/*
 * Image carousel built in code: a FrameLayout holding a ViewPager with a row of dots laid over it.
 * The setters only store settings. start() builds a fresh adapter and dots from the current images
 * and posts mTurn. mTurn advances the page and posts itself again every mDelayTime ms. Each
 * selected page, whether turned automatically or swiped, recolours the dots. Detaching from the
 * window removes the pending turn, and reattaching after start() resumes the loop.
 */
package com.ixvatro.android.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.ixvatro.android.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of images loaded through the ImageLoader, a row of dots, turning
 * every delayTime ms; a tap reports the position to the OnBannerListener. Set it up, then start().
 */
public class Banner extends FrameLayout {
    /** Indicator gravity values: left, centre, right (at the bottom). */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Delay in ms between turns; mTurn reads it on each repost, so a change takes effect at the
     * next turn.
     */
    private int mDelayTime = 2000;
    /**
     * Set by start() so that onAttachedToWindow resumes only a carousel that was started.
     */
    private boolean mStarted;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Turning only runs with two or more images; if the list has shrunk to one or none,
            // the loop stops because it does not post itself again.
            if (mImages.size() > 1) {
                // The modulo wraps the pager to the first page: with 3 images, item 2 goes to
                // (2+1)%3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // The pager is added first, so the dot row added after it draws on top.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Dots follow swipes made by hand as well as the automatic turns.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        // A null list becomes an empty one; any other list is kept as given and read live by the
        // adapter.
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // Any value other than LEFT or RIGHT centres the dots; they always stay at the bottom.
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        mIndicator.requestLayout();
        return this;
    }

    /**
     * Shows the images set so far (again, when called again) and starts turning them.
     */
    public Banner start() {
        // Removing the pending turn first keeps a repeated start() from running two loops at once.
        removeCallbacks(mTurn);
        // A new adapter makes the pager show the current image list from page 0.
        mPager.setAdapter(new ImagesAdapter());
        mIndicator.removeAllViews();
        // A single image gets no dots.
        if (mImages.size() > 1) {
            for (int i = 0; i < mImages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        // Highlights the first dot to match page 0; with no dots, this has no effect.
        selectDot(0);
        mStarted = true;
        if (mImages.size() > 1) {
            postDelayed(mTurn, mDelayTime);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop removed in onDetachedFromWindow; removing first avoids a doubled loop.
        if (mStarted && mImages.size() > 1) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The current page's dot is white and the other dots are translucent white; each dot
            // gets a new oval drawable.
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 3dp at density 1.5
        // gives 4.5 + 0.5 = 5px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count reads mImages live.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                // Without a loader, the page stays an empty ImageView, although it still reacts to
                // taps.
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position captured here is the image's index in the list given to
                        // setImages.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's view is removed when the pager drops it, matching the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
