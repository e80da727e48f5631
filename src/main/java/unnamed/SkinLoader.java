package unnamed;

import android.content.Context;
import android.os.Bundle;

public class SkinLoader {
    /**
     * Keeps the chosen skin pack for the next start and hands it to the playback service; an empty
     * name is the default skin.
     */
    public static void apply(Context context, String packageName) {
        PreferenceHelper.putString("skin_pack_name", packageName);
        Bundle data = new Bundle();
        data.putString("skin_pack_name", packageName);
        PlaybackServiceLauncher.startAction(context, "change_skin", data);
    }
}
