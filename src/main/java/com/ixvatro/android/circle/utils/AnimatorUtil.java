/*
 * Builds property animations on a view, starts them at once, and combines scale, vertical
 * translation and alpha animators in one AnimatorSet. The overloads without a duration use 500 ms.
 * The scale and translationY variants return the started set, so callers can add listeners or
 * cancel it.
 */
package com.ixvatro.android.circle.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    public static AnimatorSet scale(View v) {
        return scale(v, 500);
    }

    public static AnimatorSet scale(View view, int duration) {
        // The keyframes 1 → 0.8 → 1.2 → 1 shrink the view, overshoot, then settle at normal size,
        // so repeated pulses leave no leftover scale.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0.8f, 1.2f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0.8f, 1.2f, 1f});

        AnimatorSet animation = new AnimatorSet();
        // play(...).with(...) runs X and Y together, and the set's duration replaces each child's
        // own duration.
        animation.setDuration(duration).play(scaleX).with(scaleY);
        animation.start();

        return animation;
    }

    public static AnimatorSet translationY(View v) {
        // Moves the view 800 px down while it fades to transparent. Nothing here restores
        // translationY or alpha, so the view stays offset and invisible afterward.
        ObjectAnimator translation = ObjectAnimator.ofFloat(v, "translationY", new float[]{0f, 800f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", new float[]{1f, 0f});

        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(500).play(translation).with(alpha);
        animation.start();
        return animation;
    }

    /**
     * This overload has the same name but moves the view 300 px up, not 800 px down.
     */
    public static AnimatorSet translationY(View view, int duration) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, -300f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});

        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(duration).play(translation).with(alpha);
        animation.start();
        return animation;
    }

    public static void money(View view) {
        money(view, 500);
    }

    public static void money(View view, int duration) {
        // The scale starts at 0.8, not 1, so the view jumps to 80% size when scaleX begins after
        // the drop.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f, 1.2f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f, 1.2f, 1f});

        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, 800f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});

        AnimatorSet animation = new AnimatorSet();
        // Every builder call is anchored on scaleX. scaleY and alpha run with it, and it starts only
        // after translation and the 100 ms delay finish. So the view first drops 800 px fully visible,
        // then pulses in scale while fading out. The set's duration is applied to each child.
        animation.setDuration(duration).play(scaleX).with(scaleY).after(100).after(translation).with(alpha);

        animation.start();
    }
}
