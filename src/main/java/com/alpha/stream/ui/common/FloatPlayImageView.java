/*
 * Image view that can draw a filled circle with a white play triangle over its image, centred in
 * the measured area. The colour, alpha, diameter and initial visibility come from the
 * FloatPlayImageView styleable, and the measured size is stored in onMeasure for centring.
 * setShowPlayIcon toggles the overlay and redraws.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.alpha.stream.R;

public class FloatPlayImageView extends AppCompatImageView {

    private Paint paint = new Paint();
    private Path path = new Path();

    private int circleColor;
    private int circleDiameter;
    private int alpha;
    private boolean showPlayIcon;

    private int width;
    private int height;

    public FloatPlayImageView(Context context) {
        this(context, null);
    }

    public FloatPlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatPlayImageView);
        // The circle colour defaults to colorAccent when the attribute is not set.
        circleColor = ta.getColor(0,
                context.getResources().getColor(R.color.colorAccent));
        // Read through getColor with a default of 255 (opaque); the value is applied to both the
        // circle and the triangle.
        alpha = ta.getColor(3, 255);
        // A diameter of 0 means the circle fits the smaller side of the view.
        circleDiameter = ta.getDimensionPixelSize(2, 0);
        showPlayIcon = ta.getBoolean(1, false);
        ta.recycle();

    }

    public void setShowPlayIcon(boolean b) {
        showPlayIcon = b;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the sizes from the measure specs, not the final measured dimensions.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showPlayIcon) {
            paint.setColor(circleColor);
            paint.setAlpha(alpha);

            int x = width / 2;
            int y = height / 2;
            int radius;
            // For a 200 by 120 view with no diameter set, the radius is 60.
            if (circleDiameter != 0) {
                radius = circleDiameter / 2;
            } else if (width > height) {
                radius = height / 2;
            } else {
                radius = width / 2;
            }

            canvas.drawCircle(x, y, radius, paint);

            paint.setColor(Color.WHITE);

            // play triangle centred in the circle
            path.reset();
            // The triangle's left edge sits at x minus r/(2√3), its corners at y±r/2 (integer
            // division), and its tip at x plus r/√3. With r=60 that gives x−17.3, y±30 and x+34.6,
            // which puts the triangle's centroid on the circle's centre.
            path.moveTo((float) x - (float) (radius / 2 / Math.sqrt(3)), y - radius / 2);
            path.lineTo((float) x - (float) (radius / 2 / Math.sqrt(3)), y + radius / 2);
            path.lineTo((float) (radius / Math.sqrt(3)) + x, y);
            path.close();

            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
        }
    }
}
