/*
 * Draws the showcase overlay for the ShowcaseView library. erase fills a bitmap with the
 * background colour, and drawShowcase stamps a circle and the tinted icon, centred on the target
 * point, into that bitmap. drawToCanvas then copies the finished bitmap onto the screen canvas.
 * The icon is a theme-aware drawable drawn at 70% of its intrinsic size.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.alpha.stream.R;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;

public class CircleBitmapDrawer implements ShowcaseDrawer {

    protected final Paint circlePaint;
    private final Paint bitmapPaint;
    /**
     * Set to 0 in the constructor and not changed elsewhere in this class, so both the drawn
     * circle and getBlockedRadius use 0.
     */
    protected float radius;
    protected int fillColor;
    protected final Drawable icon;


    public CircleBitmapDrawer(Resources res, Resources.Theme theme) {

        // The circle paint starts as white at alpha 0 and combines with the bitmap through
        // MULTIPLY rather than plain overwriting.
        PorterDuffXfermode pMode2 = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAlpha(0);
        circlePaint.setXfermode(pMode2);
        circlePaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        radius = 0.0F;
        icon = ResourcesCompat.getDrawable(res, R.drawable.showcase_icon, theme);
    }

    @Override
    public void setShowcaseColour(int iconColor) {
        // With MULTIPLY, each icon pixel's channels are multiplied by iconColor's, so white areas
        // take the colour and black areas stay black.
        icon.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void drawShowcase(Bitmap bitmap, float tx, float ty, float itemRadius) {
        Canvas c = new Canvas(bitmap);
        c.drawCircle(tx, ty, radius, circlePaint);
        // Example: a 100x80 icon gives a 70x56 showcase with halves 35 and 28, so a target at
        // (200,300) gets bounds (165,272)-(235,328), which centres the icon; fractional tx and ty
        // are cut by the int cast.
        int halfIconWidth = getShowcaseWidth() / 2;
        int halfIconHeight = getShowcaseHeight() / 2;
        int x = (int)(tx - halfIconWidth);
        int y = (int)(ty - halfIconHeight);
        icon.setBounds(x, y, x + getShowcaseWidth(), y + getShowcaseHeight());
        icon.draw(c);
    }

    @Override
    public int getShowcaseWidth() {
        // The cast truncates, e.g. intrinsic 75 gives 52.5 and then 52; a drawable reporting -1
        // gives 0.
        return (int)((double)icon.getIntrinsicWidth() * 0.7D);
    }

    @Override
    public int getShowcaseHeight() {
        return (int)((double)icon.getIntrinsicHeight() * 0.7D);
    }

    @Override
    public float getBlockedRadius() {
        return radius;
    }

    @Override
    public void setBackgroundColour(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public void erase(Bitmap b) {
        // fillColor is 0, fully transparent, until setBackgroundColour is called.
        b.eraseColor(fillColor);
    }

    @Override
    public void drawToCanvas(Canvas c, Bitmap b) {
        // bitmapPaint has default settings, so the bitmap is drawn unscaled at the canvas origin.
        c.drawBitmap(b, 0.0F, 0.0F, bitmapPaint);
    }
}
