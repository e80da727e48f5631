/*
 * Draws a spinning record player: a cover thumbnail, the vinyl disc over it and a stylus arm, each
 * a bitmap drawn through its own Matrix at an offset worked out in onMeasure. Measuring scales the
 * disc to the view width, scales and centre-crops the thumbnail to fit inside the disc, sizes the
 * stylus to the disc and grows the measured size to leave room for the arm. startSpinning and
 * stopSpinning drive ValueAnimators whose listeners rotate the matrices and invalidate. Detaching
 * cancels the animations and recycles all bitmaps.
 */
package com.alpha.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.alpha.stream.R;

public class PhonographView extends View{
    /**
     * Angle in degrees the stylus is turned back from the disc when lifted; setStylusDegrees
     * changes it for later animations.
     */
    private final int defaultDegrees = 25;
    private Paint paint;
    private Bitmap stylusBitmap;
    private Bitmap vinylBitmap;
    private Bitmap thumbnailBitmap;
    /**
     * Thumbnail given to setThumbnail, held until the next onMeasure swaps it in and recycles the
     * old one.
     */
    private Bitmap pendingThumbnail;
    private Matrix vinylMatrix;
    private Matrix thumbnailMatrix;
    private Matrix stylusMatrix;
    /**
     * Shared scratch matrix; every scaling step overwrites it with setScale before use.
     */
    private Matrix scaleMatrix;
    private ValueAnimator stylusInAnimator;
    private ValueAnimator stylusOutAnimator;
    private ValueAnimator rotateAnimator;
    private int stylusDegrees = defaultDegrees;
    private Point thumbnailOffset = new Point();
    private Point vinylOffset = new Point();
    private Point stylusOffset = new Point();
    private int viewWidth;
    private int realWidth;
    private int viewHeight;
    private int realHeight;
    /**
     * Last angle reported by the rotation animator, kept so a restart continues from the same
     * orientation.
     */
    private int rotationAngle = 360;
    /**
     * Set only once startSpinning's delayed task has started both animators, and cleared when
     * stopSpinning's task lifts the stylus.
     */
    private boolean playing;

    public PhonographView(Context context) {
        this(context,null);
    }

    public PhonographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonographView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public void setThumbnail(Bitmap thumbnailBitmap) {
        this.pendingThumbnail = thumbnailBitmap;
        requestLayout();
    }

    /**
     * Replaces the disc at once; the next onMeasure rescales it to viewWidth.
     */
    public void setVinylTurntable(Bitmap vinylBitmap) {
        this.vinylBitmap = vinylBitmap;
        requestLayout();
    }

    private void initAttributes(Context context,AttributeSet attrs,int defStyle){
        paint = new Paint();
        paint.setAntiAlias(true);
        thumbnailMatrix = new Matrix();
        vinylMatrix = new Matrix();
        stylusMatrix = new Matrix();
        scaleMatrix = new Matrix();
        stylusDegrees = defaultDegrees;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhonographView);
        // Drawables are read by position in the PhonographView styleable array: index 1 becomes
        // the thumbnail, 2 the vinyl and 0 the stylus. A missing one leaves its bitmap null.
        Drawable thumbDrawable = a.getDrawable(1);
        if (thumbDrawable != null) {
            thumbnailBitmap = drawableToBitmap(thumbDrawable);
        }

        Drawable vinylDrawable = a.getDrawable(2);
        if (vinylDrawable != null){
            vinylBitmap = drawableToBitmap(vinylDrawable);
        }

        Drawable stylusDrawable = a.getDrawable(0);
        if (stylusDrawable != null){
            stylusBitmap = drawableToBitmap(stylusDrawable);
        }
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureWidth(widthMode, widthSize);
        measureHeight(heightMode, heightSize);

        // Needs the vinyl, thumbnail and stylus bitmaps to be present. The disc is rescaled only
        // when its width differs from viewWidth, so later passes at the same width keep the bitmap
        // as is.
        if (vinylBitmap.getWidth() != viewWidth){
            float scale = (float) viewWidth / vinylBitmap.getWidth();
            scaleMatrix.setScale(scale, scale);
            vinylBitmap = Bitmap.createBitmap(vinylBitmap, 0, 0, vinylBitmap.getWidth(),
                    vinylBitmap.getHeight(),scaleMatrix, true);
        }

        // This is the side of the square inscribed in a disc of that width, w / √2, less a 50 px
        // margin; a 600 px disc gives about 374 px.
        float maxThumbnailSize = (float) Math.sqrt(Math.pow(vinylBitmap.getWidth(), 2) / 2) - 50;
        // Swapping in the pending thumbnail during measurement means sizing always works on the
        // newest image.
        if (pendingThumbnail != null && pendingThumbnail != thumbnailBitmap) {
            if (!thumbnailBitmap.isRecycled()) {
                thumbnailBitmap.recycle();
            }
            thumbnailBitmap = pendingThumbnail;
            pendingThumbnail = null;
        }
        final int sourceWidth = thumbnailBitmap.getWidth();
        final int sourceHeight = thumbnailBitmap.getHeight();

        // When both sides exceed the limit, the image shrinks only if one side is over twice it,
        // using the shorter side's ratio. For example, 1000×800 against 374 gives ratios 2.67 and
        // 2.14, so it scales by 1 / 2.14 to about 468×374. Between one and two times the limit the
        // image is left for the crop below.
        if (sourceHeight > maxThumbnailSize && sourceWidth > maxThumbnailSize) {
            float widthSample = sourceWidth / maxThumbnailSize;
            float heightSample = sourceHeight / maxThumbnailSize;
            if (widthSample > 2 || heightSample > 2) {
                float sampleScale;

                final float sideRatio = (float) sourceWidth / (float) sourceHeight;

                if (sideRatio < 1) {
                    sampleScale = computeSampleScale(sourceWidth, maxThumbnailSize, widthSample);
                } else {
                    sampleScale = computeSampleScale(sourceHeight, maxThumbnailSize, heightSample);
                }
                thumbnailBitmap = scaleBitmap(thumbnailBitmap, scaleMatrix, sampleScale);
            }
        } else {
            // Otherwise the shorter side is scaled to exactly the limit, enlarging small images:
            // 200×300 becomes about 374×561.
            int smallSide = Math.min(sourceWidth, sourceHeight);
            float scale = maxThumbnailSize / smallSide;
            thumbnailBitmap = scaleBitmap(thumbnailBitmap, scaleMatrix, scale);
        }

        final int scaledWidth = thumbnailBitmap.getWidth();
        final int scaledHeight = thumbnailBitmap.getHeight();
        // Centre crop: half the overflow beyond the limit is trimmed from each side, so a 468 px
        // wide image loses 46 px on the left and right and keeps 376 px.
        int newW = (int) (((scaledWidth - maxThumbnailSize) / 2 > 0) ? (scaledWidth - maxThumbnailSize) / 2 : 0);
        int cropW = scaledWidth - newW * 2;
        int newH = (int) (((scaledHeight - maxThumbnailSize) / 2> 0) ? (scaledHeight - maxThumbnailSize) / 2: 0);
        int cropH = scaledHeight - newH * 2;

        Bitmap tempBitmap = Bitmap.createBitmap(thumbnailBitmap, newW, newH, cropW, cropH);
        // The uncropped image is recycled, so only the cropped copy stays alive.
        thumbnailBitmap.recycle();
        thumbnailBitmap = tempBitmap;

        // Sizes the stylus to 0.6 of the disc width. The factor is relative to its current width,
        // so repeated passes give the same size.
        float stylusScale = (float) vinylBitmap.getWidth() / stylusBitmap.getWidth() * 0.6f;
        stylusBitmap = scaleBitmap(stylusBitmap, scaleMatrix, stylusScale);

        // While playing, the arm keeps whatever rotation the animators gave it. Otherwise it is
        // put in the lifted pose, turned by -stylusDegrees about a point half its height in from
        // its right end and vertically centred.
        if (!playing){
            stylusMatrix.setRotate(-stylusDegrees, stylusBitmap.getWidth() - stylusBitmap.getHeight() / 2.0f,
                    stylusBitmap.getHeight() / 2.0f);
        }

        // Disc and thumbnail are both centred in the square viewWidth area and shifted right by
        // the stylus height, so they share a centre.
        thumbnailOffset.x = (viewWidth - thumbnailBitmap.getWidth()) / 2 + stylusBitmap.getHeight();
        thumbnailOffset.y = (viewHeight - thumbnailBitmap.getHeight()) / 2;

        vinylOffset.x = (viewWidth - vinylBitmap.getWidth()) / 2 + stylusBitmap.getHeight();
        vinylOffset.y = (viewHeight - vinylBitmap.getHeight()) / 2;

        // The stylus is anchored from the right: its right end lands at viewWidth plus twice its
        // height, which is the measured width, and its top sits 1.6 of its height above
        // viewHeight.
        stylusOffset.x = viewWidth - stylusBitmap.getWidth() + stylusBitmap.getHeight() + stylusBitmap.getHeight();
        stylusOffset.y = (int) (viewHeight - stylusBitmap.getHeight() * 1.6f);

        // The measured size exceeds the disc area by two stylus heights in width and one in
        // height; callers can read it through getRealWidth and getRealHeight.
        realWidth = viewWidth + stylusBitmap.getHeight() * 2;
        realHeight = viewHeight + stylusBitmap.getHeight();
        setMeasuredDimension(realWidth,realHeight);
    }

    /**
     * The result is passed to scaleBitmap as the scale factor, so it shrinks. For example,
     * 2000 / 374.26 ≈ 5.34 exceeds 5, so it returns 1 / 1.34 ≈ 0.75.
     */
    private float computeSampleScale(float sourceSize, float targetSize, float sample) {
        // sourceSize / targetSize equals the sample the caller passes for the shorter side. Larger
        // samples are divided down, so the returned factor leaves that side at 1, 1.8, 3 or 4
        // times the target before the centre crop.
        float scale = sourceSize / targetSize;

        if (sample > 5.0f) {
            scale = scale / 4.0f;
        } else if (sample > 4.0f) {
            scale = scale / 3.0f;
        } else if (sample > 3.0f){
            scale = scale / 1.8f;
        }
        return 1 / scale;
    }

    /**
     * Returns a scaled copy and recycles the source, so callers must drop their reference to the
     * bitmap they passed in. The matrix argument is overwritten.
     */
    private Bitmap scaleBitmap(Bitmap bitmap,Matrix matrix,float scale) {
        Bitmap tempB;
        matrix.setScale(scale, scale);
        tempB = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        bitmap = tempB;
        return  bitmap;
    }

    private void measureHeight(int mode, int size){
        // Height ignores its spec and matches the width, keeping the disc area square.
        viewHeight = viewWidth;
    }

    private void measureWidth(int mode, int size){
        // AT_MOST caps the width at the disc's own width, using that width when no bound is given;
        // EXACTLY takes the given size; UNSPECIFIED leaves viewWidth at its value from the
        // previous pass.
        if (MeasureSpec.AT_MOST == mode){
            if (size > 0){
                viewWidth = Math.min(size, vinylBitmap.getWidth());
            } else {
                viewWidth = vinylBitmap.getWidth();
            }
        } else if (MeasureSpec.EXACTLY == mode){
            viewWidth = size;
        } 
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing the layers in this order puts the vinyl over the thumbnail and the stylus over
        // both; save and restore keep each translation local.
        canvas.save();
        canvas.translate(thumbnailOffset.x, thumbnailOffset.y);
        drawThumbnail(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(vinylOffset.x, vinylOffset.y);
        drawVinyl(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(stylusOffset.x, stylusOffset.y);
        drawStylus(canvas);
        canvas.restore();
    }

    private void drawStylus(Canvas canvas) {
        canvas.drawBitmap(stylusBitmap, stylusMatrix, null);
    }

    private void drawThumbnail(Canvas canvas) {
        canvas.drawBitmap(thumbnailBitmap, thumbnailMatrix, null);
    }

    private void drawVinyl(Canvas canvas) {
        canvas.drawBitmap(vinylBitmap, vinylMatrix, null);
    }

    public void startSpinning() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Spans one full turn ending at the last recorded angle. Stopped at 100, it runs from -260
        // to 100, and -260 is the same orientation as 100, so the disc resumes without a jump.
        // Each turn takes 15 seconds at constant speed, repeated forever.
        rotateAnimator = ValueAnimator.ofInt(rotationAngle - 360, rotationAngle);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(15000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(rotationListener);

        if (stylusOutAnimator != null) {
            stylusOutAnimator.cancel();
        }
        // Lowers the arm from the lifted angle to 0 in 300 ms.
        stylusInAnimator = ValueAnimator.ofInt(-stylusDegrees, 0);
        stylusInAnimator.setDuration(300);
        stylusInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        stylusInAnimator.addUpdateListener(stylusInListener);
        // Both animations start 100 ms later, and playing becomes true only then.
        postDelayed(new Runnable() {
            public void run() {
                rotateAnimator.start();
                stylusInAnimator.start();
                playing = true;
                Log.d("MusicService", "pause: ");
            }
        }, 100);
    }

    public void stopSpinning() {
        if(rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (stylusInAnimator != null) {
            stylusInAnimator.cancel();
        }
        // Builds the reverse arm swing, from 0 back to -stylusDegrees, with the same timing as the
        // lowering.
        stylusOutAnimator = ValueAnimator.ofInt(0, -stylusDegrees);
        stylusOutAnimator.setDuration(300);
        stylusOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        stylusOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer degrees = (Integer) valueAnimator.getAnimatedValue();
                if (stylusMatrix != null && stylusBitmap != null) {
                    stylusMatrix.setRotate(degrees, stylusBitmap.getWidth() - stylusBitmap.getHeight() / 2.0f,
                            stylusBitmap.getHeight() / 2.0f);
                    invalidate();
                }
            }
        });
        postDelayed(new Runnable() {
            public void run() {
                // Runs only if playing is true when the task fires. Since playing is set only
                // after startSpinning created both animators, the cancel calls here have objects
                // to act on.
                if (playing && stylusOutAnimator != null) {
                    rotateAnimator.cancel();
                    stylusInAnimator.cancel();
                    stylusOutAnimator.start();
                    Log.d("MusicService", "pause: ");
                    playing = false;
                }
            }
        },100);
    }

    /**
     * Stops the animations before recycling so their listeners no longer invalidate with these
     * bitmaps, then nulls the fields.
     */
    public void releaseBitmaps() {
        cancelAnimations();
        if (!thumbnailBitmap.isRecycled()) {
            thumbnailBitmap.recycle();
        }
        if (vinylBitmap != null && !vinylBitmap.isRecycled()) {
            vinylBitmap.recycle();
        }
        if (stylusBitmap != null && !stylusBitmap.isRecycled()) {
            stylusBitmap.recycle();
        }
        thumbnailBitmap = null;
        vinylBitmap = null;
        stylusBitmap = null;
    }

    public void cancelAnimations() {
        if (rotateAnimator != null) {
            // The listener is removed as well as the animator cancelled, so this animator no
            // longer updates the matrices.
            rotateAnimator.removeUpdateListener(rotationListener);
            rotateAnimator.cancel();
        }
        if (stylusInAnimator != null) {
            stylusInAnimator.cancel();
        }
        if (stylusOutAnimator != null){
            stylusOutAnimator.cancel();
        }
    }

    public void setStylusDegrees(int Degrees){
        stylusDegrees = Degrees;
    }

    public int getRealHeight(){
        return realHeight;
    }

    public int getRealWidth(){
        return realWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBitmaps();
    }

    /**
     * Rotates the stylus about the same pivot used for the lifted pose, then redraws. Frames
     * arriving after the stylus bitmap is released are ignored.
     */
    private ValueAnimator.AnimatorUpdateListener stylusInListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
            Integer degrees = (Integer) animation.getAnimatedValue();
            if (stylusMatrix != null && stylusBitmap != null) {
                stylusMatrix.setRotate(degrees, stylusBitmap.getWidth() - stylusBitmap.getHeight() / 2.0f,
                        stylusBitmap.getHeight() / 2.0f);
                invalidate();
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener rotationListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
            Integer degrees = (Integer) animation.getAnimatedValue();
            // Saving the angle lets startSpinning begin its next turn from here.
            rotationAngle = degrees;
            if (vinylMatrix != null && thumbnailMatrix != null) {
                // Both images turn by the same angle about their own centres, so the cover turns
                // with the disc.
                vinylMatrix.setRotate(degrees, vinylBitmap.getWidth() / 2, vinylBitmap.getHeight()/2);
                thumbnailMatrix.setRotate(degrees,thumbnailBitmap.getWidth()/2,thumbnailBitmap.getHeight()/2);
                invalidate();
            }
        }
    };

    public void setThumbnail(Drawable thumbnail) {
        if (thumbnail != null) {
            setThumbnail(drawableToBitmap(thumbnail));
        }
    }

    public void setThumbnail(int thumbnailResId) {
        // -1 stands for no resource. A failed lookup is printed and leaves the current thumbnail
        // unchanged.
        if (thumbnailResId != -1) {
            Drawable thumbnailDrawable = null;
            try {
                thumbnailDrawable = getResources().getDrawable(thumbnailResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (thumbnailDrawable != null) {
                setThumbnail(thumbnailDrawable);
            }
        }
    }

    public void setVinylTurntable(Drawable vinylTurntable ) {
        if (vinylTurntable != null) {
            setVinylTurntable(drawableToBitmap(vinylTurntable));
        }
    }

    public void setVinylTurntable(int vinylTurntableResId) {
        // Follows the same rule as the thumbnail: -1 or a failed lookup leaves the current disc in
        // place.
        if (vinylTurntableResId != -1) {
            Drawable vinylTurntableDrawable = null;
            try {
                vinylTurntableDrawable = getResources().getDrawable(vinylTurntableResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vinylTurntableDrawable != null) {
                setVinylTurntable(vinylTurntableDrawable);
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, which must be positive. Opaque drawables
        // use RGB_565, and all others use ARGB_8888 to keep transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
