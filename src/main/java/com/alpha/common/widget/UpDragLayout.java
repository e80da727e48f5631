/*
 * Hosts a single child view that the user drags upward, starting from a screen edge, through a
 * DragHelper. When released high enough, the child slides off the top and the layout hides itself;
 * otherwise it settles back to where it was laid out. Touch events go to the helper, and an edge
 * drag captures the child. On release a settle target is chosen, and computeScroll steps the
 * settle each frame, hiding the layout once the child rests fully above the top. The isShown flag
 * is set on becoming visible and cleared on hiding, and it backs isShowing.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DragHelper;

public class UpDragLayout extends FrameLayout {

    private DragHelper dragHelper;

    /**
     * True after the layout becomes VISIBLE and false after it hides itself; isShowing reads it
     * together with the current visibility.
     */
    private boolean isShown;


    /**
     * Left and top of the child as last laid out; a release that does not pass the threshold
     * settles the child back here.
     */
    private Point initialPosition = new Point();

    private View dragView;


    public UpDragLayout(Context context) {
        this(context, null);
    }

    public UpDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UpDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    protected void initDragHelper() {
        dragHelper = DragHelper.create(this, 1.0f, new DragHelper.Callback() {
            // Because direct touches never capture, the only way to capture is onEdgeDragStarted,
            // which captures dragView for the pointer.
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false; // 只允许从边缘拖动
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            // Integer division puts the threshold at three quarters of the layout height: a 1000
            // px layout gives 250 × 3 = 750. A child whose bottom is at 700 then slides to x 0 and
            // top minus its height, while one at 800 returns to initialPosition. The off-screen
            // target uses x 0, which is exactly what computeScroll tests for.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                //判断是否达到消失的阈值
                if (releasedChild.getBottom() < getHeight() / 4 * 3) {
                    // 超过阈值则滑出屏幕
                    dragHelper.settleCapturedViewAt(0, -releasedChild.getHeight());

                } else {
                    // 否则复原位置
                    dragHelper.settleCapturedViewAt(initialPosition.x, initialPosition.y);
                }
                // invalidate starts the frames in which computeScroll calls continueSettling;
                // onDragReleased then runs while the settle is still under way.
                invalidate();
                onDragReleased();
            }

            @Override
            public void onEdgeTouched(int state, int index) {
                super.onEdgeTouched(state, index);
            }

            @Override
            public boolean onEdgeLock(int pointerId) {
                return super.onEdgeLock(pointerId);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                // Captures the sole child even though the touch began at an edge rather than on
                // it; dragView is assigned only in onFinishInflate.
                dragHelper.captureChildView(dragView, pointerId);
                // The hook fires once per edge drag start, not on each later position change.
                onDragPositionChanged();
            }

            @Override
            public int getOrderedChildIndex(int pointerId) {
                return super.getOrderedChildIndex(pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return super.getViewHorizontalDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return super.getViewVerticalDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Log.d("DragView", "clampViewPositionVertical: top" + top);
                // The vertical position passes through unchanged, so the child can be dragged any
                // distance up or down.
                return top;
            }
        });
        // With density 2, the edge size is 200 px, the minimum velocity 800 and the maximum 1600;
        // the maximum is always twice the minimum.
        final float density = getResources().getDisplayMetrics().density;
        final float minVel = 400 * density;
        dragHelper.setEdgeSize((int) (100 * density));
        dragHelper.setMinVelocity(minVel);
        dragHelper.setMaxVelocity(minVel + minVel);
        dragHelper.setEdgeTrackingEnabled(8);
    }

    /**
     * Empty hook for subclasses; it runs after each release has chosen its settle target.
     */
    protected void onDragReleased() {

    }

    /**
     * Empty hook for subclasses; it runs when an edge drag captures the child.
     */
    protected void onDragPositionChanged() {

    }

    /**
     * Overridable; computeScroll clears isShown again after calling it, so an override cannot
     * leave the flag set on hide.
     */
    protected void resetVisibleState() {
        isShown = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout once the helper
        // starts handling it.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Exactly one child is required; zero or several throw at inflate time.
        if (getChildCount() != 1) {
            throw new RuntimeException("Can only add a child View !");
        }

        dragView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned by super.onLayout first, so the bounds read next are the new
        // ones.
        super.onLayout(changed, left, top, right, bottom);
        // 每次布局时重置初始位置
        initialPosition.x = dragView.getLeft();
        initialPosition.y = dragView.getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while the settle is still moving the child, and each
        // invalidate requests the next frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();  // 刷新并将当前View的下一帧位置更新
        } else if (dragView.getLeft() == 0 && dragView.getTop() == -dragView.getHeight()) {
            // 已滑出屏幕顶部：复位子View并隐藏自身
            setAlpha(0);
            // Moving the child down by its own height returns its top from minus its height to 0,
            // so it is in place the next time the layout shows. Alpha 0 keeps it invisible
            // meanwhile, and onVisibilityChanged restores alpha 1.
            dragView.offsetTopAndBottom(dragView.getHeight());
            resetVisibleState();
            setVisibility(GONE);
            isShown = false;
        }
    }

    public boolean isShowing() {
        // Both conditions must hold: a layout that computeScroll has hidden reports false.
        return isShown == true && getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Undoes the alpha 0 set when the layout hid itself.
            setAlpha(1.0f);
            isShown = true;
        }
    }

    protected int getDragViewTop() {
        // Returns 0 when no child was taken at inflate.
        return dragView == null ? 0 : dragView.getTop();
    }

    /**
     * Same test as on release, so callers can predict whether letting go now would dismiss the
     * child.
     */
    protected boolean isDragViewAboveThreshold() {
        //判断是否达到消失的阈值
        return dragView != null && dragView.getBottom() < getHeight() / 4 * 3;
    }
}
