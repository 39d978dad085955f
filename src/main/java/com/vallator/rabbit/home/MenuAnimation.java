/*
 * Static helpers that show or hide a view group by scaling it about its bottom-left corner, and
 * spin a single view one full turn. startAnimationIN makes the group's children visible and
 * clickable before animating. startAnimationOUT hides them only once its animation ends. Each
 * method takes a duration and a start delay in milliseconds. setFillAfter keeps the final
 * transform applied after the animation stops.
 */
package com.vallator.rabbit.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * 底部菜单
 */
public class MenuAnimation {
    /**
     * 开始翻转进入
     */
    public static void startAnimationIN(final ViewGroup group, int duration, int offset) {
        // Re-enables each child first, undoing startAnimationOUT's end listener, so a group hidden
        // earlier can be tapped again.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(View.VISIBLE);
            group.getChildAt(i).setFocusable(true);
            group.getChildAt(i).setClickable(true);
        }
        group.setVisibility(View.VISIBLE);

        // Grows from 0 to full size on both axes, pivoting at x=0 (left edge) and y=1.0 (bottom
        // edge) of the group itself.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        animation.setStartOffset(offset);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        group.startAnimation(animation);
    }

    /**
     * 开始翻转消失
     */
    public static void startAnimationOUT(final ViewGroup group, int duration, int offset) {
        // Mirror of startAnimationIN: shrinks from full size to zero about the same bottom-left
        // pivot.
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after offset plus duration. The children become GONE and stop taking focus
                // or clicks, while the group's own visibility is not changed.
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setVisibility(View.GONE);
                    group.getChildAt(i).setFocusable(false);
                    group.getChildAt(i).setClickable(false);
                }
            }
        });
        group.startAnimation(animation);
    }

    /**
     * 开始翻转进入
     */
    public static void startAnimationIN2(final View view, int duration, int offset) {
        // Turns 0 to -360 degrees, one full counter-clockwise turn about the view's centre. It
        // ends at an angle that looks the same as the start, and the view's visibility is
        // untouched.
        Animation animation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setStartOffset(offset);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * 开始翻转消失
     */
    public static void startAnimationOUT2(final View view, int duration, int offset) {
        // The same full turn in the other direction, from -360 back to 0, which is clockwise.
        Animation animation = new RotateAnimation(-360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        view.startAnimation(animation);
    }

}
