/*
 * Draws RedPacket items falling and spinning, and reports taps on them. start() replaces the
 * packets, has each one randomize itself against the measured width, then runs an endless animator
 * whose every update moves each packet by its speed times the elapsed seconds and redraws. Packets
 * that pass the bottom reappear above the top. pause and restart halt and resume movement with
 * positions kept, while stop empties the view.
 */
package com.nortafen.user.me.invite.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nortafen.user.R;
import com.nortafen.user.me.invite.entity.RedPacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RedPacketAnimatorView extends View {

    private ValueAnimator mAnimator;                //控制Bitmap下落及旋转动画的Animator
    /**
     * Wall-clock time of the last frame update; it must be reset before the animator starts, or
     * the first step covers the whole idle gap.
     */
    private long prevTime;

    private Paint mPaint;                           //用于绘制bitmap的画笔


    private int mWidth;                             //view的宽
    /**
     * Overwritten with the number of packets passed to setRedPacketCount.
     */
    private int count;                              //下落bitmap的数量
    private float minSize, maxSize;                 //bitmap放大或缩小的比例
    private int speed;                              //bitmap下落的速度

    private int[] mImgIds;                          //下落的bitmap图片id

    private ArrayList<RedPacket> mPackets;          //需要绘制的bitmap


    public RedPacketAnimatorView(Context context) {
        super(context);
        mImgIds = new int[]{R.mipmap.hongbao_bg_topbg};
        mPackets = new ArrayList<>();
        // Without attributes, count, speed, minSize and maxSize keep their field default of 0.
        init();
    }

    @SuppressLint("CustomViewStyleable")
    public RedPacketAnimatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mImgIds = new int[]{R.mipmap.hongbao_bg_topbg};
        mPackets = new ArrayList<>();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPacketStyle);
        // Defaults apply when the layout omits an attribute: 20 packets, speed 20, and a scale
        // between 0.5 and 1.2.
        count = a.getInt(R.styleable.RedPacketStyle_count, 20);
        speed = a.getInt(R.styleable.RedPacketStyle_speed, 20);
        minSize = a.getFloat(R.styleable.RedPacketStyle_min_size, 0.5f);
        maxSize = a.getFloat(R.styleable.RedPacketStyle_max_size, 1.2f);
        a.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        // The 0 to 1 values are never read; the animator only serves as a frame tick for the
        // update listener.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        //硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAnimator();
    }

    private void initAnimator() {
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long nextTime = System.currentTimeMillis();
                // Steps by elapsed real time rather than by animation fraction, e.g. 16 ms between
                // updates at 520 px/s moves a packet 8.32 px down.
                float between = (nextTime - prevTime) / 1000f;
                prevTime = nextTime;
                for (int i = 0; i < mPackets.size(); i++) {
                    RedPacket p = mPackets.get(i);
                    p.y += p.speed * between;
                    // Past the bottom edge a packet jumps to just above the top, so packets loop
                    // until removed.
                    if (p.y > getHeight())
                        p.y = 0 - p.height;
                    p.rotation += p.rotationSpeed * between;
                }
                invalidate();
            }
        });
        // Infinite repeats keep updates coming until cancel() in stop or pause.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
    }


    /**
     * 开启动画
     */
    public void start(List<RedPacket> packets) {
        // An empty list leaves the current packets and animation untouched.
        if (packets.isEmpty()) {
            return;
        }
        clear();
        setRedPacketCount(packets);
        prevTime = System.currentTimeMillis();

        mAnimator.start();
    }


    /**
     * 设置下落的Bitmap数量
     */
    public void setRedPacketCount(List<RedPacket> packets) {
        // Appends to whatever mPackets already holds, then re-randomizes every packet in it, not
        // only the new ones, mutating the given objects. mWidth is 0 before the first measure, and
        // set() then uses the screen width.
        if (mImgIds == null || mImgIds.length == 0) return;
        mPackets.addAll(packets);
        count = packets.size();
        // Decodes the single image once per call and uses it as the source for each packet's own
        // scaled copy.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), mImgIds[0]);
        Iterator<RedPacket> iterator = mPackets.iterator();
        while (iterator.hasNext()) {
            iterator.next().set(getContext(), mBitmap, speed, maxSize, minSize, mWidth);
        }
    }


    /**
     * 停止动画
     */
    public void stop() {
        // Clears and invalidates so the next draw is empty even though the animator is then
        // cancelled.
        clear();
        invalidate();
        mAnimator.cancel();
    }

    /**
     * Keeps positions. restart resets prevTime, so its first frame does not cover the paused
     * interval.
     */
    public void pause() {
        mAnimator.cancel();
    }

    public void restart() {
        prevTime = System.currentTimeMillis();
        mAnimator.start();
    }

    private void clear() {
        mPackets.clear();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded for set(), which picks each packet's horizontal start within this width.
        mWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mPackets.size(); i++) {
            RedPacket p = mPackets.get(i);
            canvas.drawBitmap(p.bitmap, p.getMatrix(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is acted on; returning true for every event keeps the gesture coming to
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RedPacket packetClick = isRedPacketClick(event.getX(), event.getY());
                if (packetClick != null) {
                    // Moved above the top first; it is removed only when a listener is set,
                    // otherwise it falls again from the top.
                    packetClick.y = 0 - packetClick.height;
                    if (onRedPacketClickListener != null) {
                        onRedPacketClickListener.onRedPacketClickListener(packetClick);
                        mPackets.remove(packetClick);
                    }
                }
                break;
        }
        return true;
    }

    private RedPacket isRedPacketClick(float x, float y) {
        // Searches from the end because onDraw paints later packets over earlier ones, so the
        // topmost packet wins where hit areas overlap.
        for (int i = mPackets.size() - 1; i >= 0; i--) {
            if (mPackets.get(i).isContains(x, y)) {
                return mPackets.get(i);
            }
        }
        return null;
    }

    private OnRedPacketClickListener onRedPacketClickListener;

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(RedPacket redPacket);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener onRedPacketClickListener) {
        this.onRedPacketClickListener = onRedPacketClickListener;
    }
}
