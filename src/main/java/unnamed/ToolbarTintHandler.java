/*
 * Applies a skin's title color and navigation icon to the main toolbar, reading each entry by name
 * from the given Resources and package name. The title takes the skin color when it is valid, and
 * otherwise falls back to the color saved from the toolbar's own title. The navigation icon uses
 * the skin drawable first, then a tinted copy of the original icon, then the original itself. The
 * original title colors and icon are captured once per handler instance and reused by every later
 * apply.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alpha.stream.R;

public class ToolbarTintHandler implements SkinManager.Callback<Toolbar> {

    private ColorStateList titleTextColors;
    private Drawable navigationIcon;


    @Override
    public void apply(Toolbar tb, Resources resources, String pn) {
        // Other toolbars are left unchanged.
        if (tb.getId() != R.id.f_main_toolbar)
            return;


        ColorSkin mTitleText = SkinResources.getColor(resources, "toolbar_text", pn);

        if (mTitleText.isValid()) {
            if (titleTextColors == null) {
                // The loop does not stop at a match, so the last TextView child wins. If there is
                // none, nothing is saved, and a later invalid skin leaves the title color as it
                // is.
                for (int i = 0; i < tb.getChildCount(); i++) {
                    if (tb.getChildAt(i) instanceof TextView) {
                        titleTextColors = ((TextView) tb.getChildAt(i)).getTextColors();
                    }
                }
            }
            tb.setTitleTextColor(mTitleText.getColor());
        } else {
            if (titleTextColors != null)
                tb.setTitleTextColor(titleTextColors.getDefaultColor());
        }



        // The icon is captured before any replacement, so later calls tint or restore the
        // toolbar's first icon and never a bitmap made by an earlier call.
        if (navigationIcon == null) {
            navigationIcon = tb.getNavigationIcon();
        }

        ColorSkin toolbarTintIcon = SkinResources.getColor(resources, "toolbar_icon_tint", pn);
        DrawableSkin toolbarBackIcon = SkinResources.getDrawable(resources, "toolbar_back_icon", pn);

        if (toolbarBackIcon.isValid()) {
            tb.setNavigationIcon(toolbarBackIcon.getDrawable());
        } else {
            if (toolbarTintIcon.isValid()) {
                if (navigationIcon != null) {

                    Drawable.ConstantState iconState = navigationIcon.getConstantState();
                    // Copying through the constant state and then mutating keeps the tint off
                    // other users of the original drawable. Without a constant state, the original
                    // itself is mutated and tinted.
                    Drawable iconCopy = iconState != null ? iconState.newDrawable(resources) : navigationIcon;
                    Bitmap bitmap = tintDrawable(iconCopy.mutate(), toolbarTintIcon.getColorStateList());
                    tb.setNavigationIcon(new BitmapDrawable(resources, bitmap));
                }
            } else {
                if (navigationIcon != null)
                    tb.setNavigationIcon(navigationIcon);
            }
        }

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Tints the drawable and renders it into a new bitmap.
     *
     * @param drawable the Drawable object
     * @param color    tint to apply
     * @return the rendered bitmap
     */
    public static Bitmap tintDrawable(Drawable drawable, ColorStateList color) {
        // The bitmap has the drawable's intrinsic size, so a 24 by 24 icon gives a 24 by 24
        // bitmap. Width and height must be positive for createBitmap. Non-opaque icons get
        // ARGB_8888 to keep alpha, and opaque ones get RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        DrawableCompat.setTintList(drawable, color);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
