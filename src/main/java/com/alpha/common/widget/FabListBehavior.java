/*
 * Hides a floating action button by sliding it below the bottom of its CoordinatorLayout when
 * nested content scrolls one way, and slides it back when it scrolls the other. The framework
 * callbacks hand off to public methods that a subclass can override, and the slide is a
 * ValueAnimator that writes translationY on each frame.
 */
package com.alpha.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior to hide and show a FAB with animation.
 */
public class FabListBehavior extends FloatingActionButton.Behavior {
    /**
     * This two-argument constructor lets CoordinatorLayout create the behavior from a
     * layout_behavior attribute in XML.
     */
    public FabListBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return shouldStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Accepts every nested scroll regardless of axis, so this behavior receives scroll updates
     * from the content.
     */
    public boolean shouldStartNestedScroll(CoordinatorLayout parent,
                                           FloatingActionButton child, View directTargetChild, View target,
                                           int nestedScrollAxes) {
        return true;
    }

    public void handleNestedScroll(CoordinatorLayout parent,
                                   FloatingActionButton child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        // Only more than 30 px consumed in one callback moves the button; smaller steps in either
        // direction leave it in place.
        if (dyConsumed > 30) {
            // scroll up
            Animator animator = createTranslationAnimator(parent, child, false);
            animator.start();
        } else if (dyConsumed < -30) {
            // scroll down
            Animator animator = createTranslationAnimator(parent, child, true);
            animator.start();
        }
    }

    private Animator createTranslationAnimator(CoordinatorLayout parent,
                                               final View view, boolean shown) {
        // This distance puts the button's top at the parent's bottom edge: with parent bottom
        // 1920, button bottom 1850 and height 168 it is 70 + 168 = 238 px.
        int distance = parent.getBottom() - view.getBottom() + view.getHeight();
        final int transDistance = shown ? 0 : distance;
        // Starting from the current translationY lets an animation begun mid-slide continue from
        // where the button is.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(
                view.getTranslationY(), transDistance);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        return valueAnimator;
    }
}
