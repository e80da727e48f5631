package unnamed;

import android.content.res.ColorStateList;

/**
 * A color looked up in a skin; NONE when the skin has no color of that name.
 */
public class ColorSkin {
    public static final ColorSkin NONE = new ColorSkin(null, false);

    private final ColorStateList colors;
    private final boolean isDefault;

    ColorSkin(ColorStateList colors, boolean isDefault) {
        this.colors = colors;
        this.isDefault = isDefault;
    }

    public boolean isValid() {
        return colors != null;
    }

    /**
     * Whether it comes from the default skin, the app's own resources.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public ColorStateList getColorStateList() {
        return colors;
    }

    public int getColor() {
        return colors.getDefaultColor();
    }
}
