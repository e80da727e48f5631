/*
 * Draws a filled red circle over the normal image, but only while the show flag is on, and it
 * places and sizes the circle according to a type string. onMeasure caches the measured width and
 * height, and onDraw reads them, so the circle scales with the view. Callers switch the circle on
 * and off with setShow and pick its style with setType. Neither setter calls invalidate, so a
 * change only appears at the next draw pass.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alpha.stream.R;

public class RedPointImageView extends AppCompatImageView {


    private boolean show;
    private Paint paint;

    private int measuredHeight;
    private int measuredWidth;
    /**
     * Compared against two string resources in onDraw. Any other value, including null, draws
     * nothing even when show is true.
     */
    private String type;

    public RedPointImageView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public RedPointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public RedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (show) {

            // The update style is placed near the right edge, one seventh of the way down from two
            // sevenths. For an 84 by 84 view, integer math puts its center at (72, 24) with radius
            // 7.
            paint.setColor(Color.RED);

            if (getContext().getString(R.string.red_point_update).equals(type))
                canvas.drawCircle(measuredWidth * 6 / 7, measuredHeight * 2 / 7, measuredWidth / 12, paint);
            else if (getContext().getString(R.string.red_point_new).equals(type)) {
                // For an 84 by 84 view this circle sits at (70, 12), and its radius is 10 because
                // 84 / 8 truncates from 10.5.
                canvas.drawCircle(measuredWidth * 5 / 6, measuredHeight / 7, measuredWidth / 8, paint);
            }

        }
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }
}
