package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable looked up in a skin; not valid when the skin has none of that name.
 */
public class DrawableSkin {
    private final Drawable drawable;
    private final boolean isDefault;

    DrawableSkin(Drawable drawable, boolean isDefault) {
        this.drawable = drawable;
        this.isDefault = isDefault;
    }

    public boolean isValid() {
        return drawable != null;
    }

    /**
     * Whether it comes from the default skin, the app's own resources.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
