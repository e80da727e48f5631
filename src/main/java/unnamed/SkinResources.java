package unnamed;

import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

/**
 * Skin values looked up by resource name in a skin package's resources; an instance is one skin.
 */
public class SkinResources {
    private final Resources resources;
    private final String packageName;

    SkinResources(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public ColorSkin getColor(String name) {
        return getColor(resources, name, packageName);
    }

    public DrawableSkin getDrawable(String name) {
        return getDrawable(resources, name, packageName);
    }

    public static ColorSkin getColor(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "color", packageName);
        return id == 0 ? ColorSkin.NONE : new ColorSkin(ResourcesCompat.getColorStateList(resources, id, null),
                SkinManager.getInstance().isDefault(packageName));
    }

    /**
     * A color resource of that name serves as a drawable too.
     */
    public static DrawableSkin getDrawable(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "drawable", packageName);
        if (id == 0) {
            id = resources.getIdentifier(name, "color", packageName);
        }
        return new DrawableSkin(id == 0 ? null : ResourcesCompat.getDrawable(resources, id, null),
                SkinManager.getInstance().isDefault(packageName));
    }

    /**
     * Whether the view is still registered for skinning, i.e. carries its skin tag.
     */
    public static boolean shouldSkin(View view, int tagKey, String packageName) {
        return view.getTag(tagKey) != null;
    }
}
