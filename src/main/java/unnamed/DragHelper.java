/*
 * Delegates touch interception, dragging and settling to one wrapped ViewDragHelper, which only
 * create can build because the constructor is private. The methods other than the two field
 * setters pass straight through to the support helper, so its usual call order applies: the same
 * MotionEvents go to shouldInterceptTouchEvent and processTouchEvent, and continueSettling is
 * called after settleCapturedViewAt while it keeps returning true.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * The support ViewDragHelper, whose edge size and maximum velocity can also be set here (the
 * support class keeps them in private fields).
 */
public class DragHelper {
    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /**
     * sensitivity scales the wrapped helper's touch slop, so a larger value starts a drag after
     * less movement.
     */
    public static DragHelper create(ViewGroup forParent, float sensitivity, Callback cb) {
        return new DragHelper(ViewDragHelper.create(forParent, sensitivity, cb));
    }

    public void setEdgeSize(int size) {
        setField("mEdgeSize", size);
    }

    public void setMaxVelocity(float maxVel) {
        setField("mMaxVelocity", maxVel);
    }

    /**
     * The field is looked up by name on ViewDragHelper itself, so a support library that names it
     * differently makes this throw IllegalStateException around the lookup failure. Field.set
     * unboxes the value into the primitive field, so setEdgeSize passes an int and setMaxVelocity
     * a float to match.
     */
    private void setField(String name, Object value) {
        try {
            Field field = ViewDragHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(helper, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setMinVelocity(float minVel) {
        helper.setMinVelocity(minVel);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void captureChildView(View childView, int activePointerId) {
        helper.captureChildView(childView, activePointerId);
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    /**
     * Callers extend this to receive the wrapped helper's drag callbacks; create hands it to
     * ViewDragHelper unchanged.
     */
    public abstract static class Callback extends ViewDragHelper.Callback {
    }
}
