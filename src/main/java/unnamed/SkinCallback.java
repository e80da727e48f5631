package unnamed;

import android.content.Context;

/**
 * Keeps the skin that a skin pack asked for when it started the app.
 */
public class SkinCallback implements SkinManager.Callback {
    private final Context context;

    public SkinCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSkinApplied(String packageName) {
        SkinLoader.apply(context, packageName);
    }
}
