package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's testing page of this app, where the user joins (or leaves) its beta version.
 */
public class BetaHelper {
    public static void enableBeta(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/" + context.getPackageName()));
        ActivityNavigator.startActivityWithToast(context, intent);
    }
}
