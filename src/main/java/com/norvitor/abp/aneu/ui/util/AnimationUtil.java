/*
 * Builds two view animations: an endless, evenly paced spin about the view's centre, and a
 * half-second slide that moves a view left by its own width and keeps it there.
 */
package com.norvitor.abp.aneu.ui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    public static void startRotateAnimation(View mView, float from, float to, int mDuration) {
        RotateAnimation mAnimation = createRotateAnimation(from, to, mDuration);
        mView.startAnimation(mAnimation);
    }
    public static RotateAnimation createRotateAnimation(float from, float to, int mDuration) {
        // Both pivots are 0.5 of the view's own size, so the spin is about its centre; for
        // example, 0 to 360 with 1000 ms turns once per second.
        RotateAnimation mAnimation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        mAnimation.setDuration(mDuration);
        mAnimation.setInterpolator(new LinearInterpolator());
        // Repeats with no end, so the spin stops only when the caller clears or replaces the
        // view's animation.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setFillAfter(true);
        return mAnimation;
    }

    public static TranslateAnimation createHideAnimation() {
        // X goes from 0 to -1 times the view's own width while Y stays at 0, so a 200 px wide view
        // ends 200 px to the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0 );
        translateAnimation.setDuration(500);
        translateAnimation.setFillEnabled(true);
        // Fill-after keeps the view drawn at its end offset; only its drawn place changes, not its
        // layout position.
        translateAnimation.setFillAfter(true);
        return translateAnimation;

    }
}
