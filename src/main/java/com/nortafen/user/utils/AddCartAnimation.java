/*
 * Plays a fly-to-cart effect. doAnim lazily adds a transparent full-window FrameLayout to the
 * activity's decor view, places an ImageView of the given drawable at the start point and runs a
 * combined scale, rotate and two-part translate animation on it; when that ends the overlay is
 * emptied. The overlay, its root and a clean-up flag are static fields shared by all callers, so
 * onDestroy must run when the activity goes so that a later doAnim builds a new overlay. getAnim
 * and getAnimNew only build similar animation sets for callers to run on their own views.
 */
package com.nortafen.user.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 购物车加入的动画效果
 */
public class AddCartAnimation {
    /**
     * The decor view the overlay was added to, kept so onDestroy can remove the overlay from it.
     */
    private static ViewGroup rootView;
    private static ViewGroup animationViewGroup;
    /**
     * Becomes true once any animation has ended, and from then on doAnim empties the overlay
     * before adding a new image.
     */
    private static boolean isClean = false;

    /**
     * 动画效果开始
     *
     * @param activity      activity
     * @param startDrawable 动画开始时imageView显示的图片
     * @param startLocation 开始位置
     * @param endLocation   结束位置
     */
    public static void doAnim(Activity activity, final Drawable startDrawable, int[] startLocation, int endLocation[]) {
        // The overlay belongs to the first activity passed in, and later activities reuse it until
        // onDestroy clears it.
        if (animationViewGroup == null) {
            animationViewGroup = createAnimLayout(activity);
        }
        // The finally block sets the flag back to true even if setAnim throws, so each later call
        // also clears leftover images first, which cuts short any animation still running.
        if (isClean) {
            try {
                animationViewGroup.removeAllViews();
                isClean = false;
                setAnim(activity, startDrawable, startLocation, endLocation);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = true;
            }
        } else {
            setAnim(activity, startDrawable, startLocation, endLocation);

        }
    }

    //创建动画层
    private static FrameLayout createAnimLayout(Activity activity) {
        // MATCH_PARENT over the decor view lets child margins act as coordinates across the whole
        // window.
        rootView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);//设置开始布局参数
        animLayout.setBackgroundResource(android.R.color.transparent);//设置背景
        rootView.addView(animLayout);
        return animLayout;
    }

    //设置购物车动画
    private static void setAnim(Activity activity, final Drawable startDrawable, int[] startLocation, int endLocation[]) {
        //缩放动画
        Animation scaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(activity);
        iview.setImageDrawable(startDrawable);
        // The image is added at startLocation before animating, so every translation below is an
        // offset from that point.
        final View view = addViewToAnimLayout(animationViewGroup, iview, startLocation);
        view.setAlpha(0.6f);
        //计算位移
        int[] startPosition = startLocation;
        int[] endPosition = endLocation;
        int startPointX = 0;
        int startPointY = 0;
        // The horizontal target is a fixed x of 200, not endLocation's x: with a start x of 500,
        // endPointX is -300, which moves the image from 500 to 200. The vertical distance is the
        // gap between the two y values, e.g. end 1800 minus start 600 gives 1200.
        int endPointX = startPointX - startPosition[0] + 200;
        int endPointY = endPosition[1] - startPosition[1];  // 动画位移的距离

        //平移动画x轴
        TranslateAnimation firstTranslateAnimation = new TranslateAnimation(startPointX, endPointX, startPointY, startPointY);
        firstTranslateAnimation.setInterpolator(new LinearInterpolator());
        firstTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);

        //坐标y轴动画
        TranslateAnimation secondTranslateAnimation = new TranslateAnimation(startPointX, startPointX, startPointY, endPointY);
        // The drop speeds up while the sideways move stays linear, which gives a curved path.
        secondTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        secondTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);

        //旋转动画
        Animation rotatetAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        rotatetAnimation.setFillAfter(true);

        //动画集合
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);


        set.addAnimation(rotatetAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(secondTranslateAnimation);
        set.addAnimation(firstTranslateAnimation);

        //动画时间
        set.setDuration(500);

        //动画监听开始
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {//动画结束后，移除动画视图
                // Ending clears the whole overlay, so images from other animations still running
                // are removed too.
                setClean();
            }
        });
        view.startAnimation(set);//启动动画
    }

    //将指定无素添加到动画树上
    private static View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // Margins put the image's top-left at location inside the full-window overlay, and the
        // 5-pixel padding enlarges it around the drawable.
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }


    //移除已经完成的动画层
    public static void setClean() {
        // Any exception from removeAllViews, such as when no overlay has been made yet, is printed
        // rather than thrown.
        isClean = true;
        try {
            animationViewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //activity 销毁
    public static void onDestroy() {
        // Once this is null, the next doAnim creates a fresh overlay on whichever activity it is
        // given.
        if (rootView != null)
            rootView.removeView(animationViewGroup);
        animationViewGroup = null;
        rootView = null;
    }

    /**
     * 设置动画
     *
     * @param startX          动画开始的x坐标
     * @param startY          动画开始的y坐标
     * @param end_location_Y 动画结束的Y坐标
     * @return  已设置好的动画组合
     */
    public static AnimationSet getAnim(int startX, int startY, int end_location_Y) {
        //缩放动画
        Animation scaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);

        //计算位移
        int startPointX = 0;
        int startPointY = 0;
        // This is the same path as setAnim, but built from plain coordinates and returned
        // unstarted. For example, startX 500 gives endPointX -300, and startY 600 with
        // end_location_Y 1800 gives endPointY 1200.
        int endPointX = startPointX - startX + 200;
        int endPointY = end_location_Y - startY;  // 动画位移的距离

        //平移动画x轴
        TranslateAnimation firstTranslateAnimation = new TranslateAnimation(startPointX, endPointX, startPointY, startPointY);
        firstTranslateAnimation.setInterpolator(new LinearInterpolator());
        firstTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);

        //坐标y轴动画
        TranslateAnimation secondTranslateAnimation = new TranslateAnimation(startPointX, startPointX, startPointY, endPointY);
        secondTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        secondTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);


        //旋转动画
        Animation rotatetAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        rotatetAnimation.setFillAfter(true);

        //动画集合
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);


        set.addAnimation(rotatetAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(secondTranslateAnimation);
        set.addAnimation(firstTranslateAnimation);

        //动画时间
        set.setDuration(500);//动画时间

        return set;

    }

    /**
     * 设置新动画
     * @param startX 动画开始的x坐标
     * @param startY 动画开始的y坐标
     * @param end_location_X 动画结束的X坐标
     * @param end_location_Y 动画结束的y坐标
     * @return 已设置好的动画组合
     */
    public static AnimationSet getAnimNew( int startX, int startY,int end_location_X, int end_location_Y){
        //平移动画x轴
        TranslateAnimation firstTranslateAnimation = new TranslateAnimation(0, end_location_X-startX, 0, 0);
        // The sideways move reaches end_location_X exactly, but the drop stops 100 pixels short of
        // end_location_Y. For example, start (100, 400) and end (900, 1500) give offsets of 800
        // across and 1000 down over 800 ms.
        firstTranslateAnimation.setInterpolator(new LinearInterpolator());
        firstTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);

        //坐标y轴动画
        TranslateAnimation secondTranslateAnimation = new TranslateAnimation(0, 0, 0, end_location_Y-startY-100);
        secondTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        secondTranslateAnimation.setRepeatCount(0);//动画重复执行的次数
        firstTranslateAnimation.setFillAfter(true);


        //动画集合
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);

        set.addAnimation(secondTranslateAnimation);
        set.addAnimation(firstTranslateAnimation);

        //动画时间
        set.setDuration(800);

        return set;
    }
}
