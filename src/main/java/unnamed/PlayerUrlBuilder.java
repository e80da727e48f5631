/*
 * Builds the player page URL with this app's package name and version code appended as query
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PlayerUrlBuilder {
    public static String buildPlayerUrl(Context context) {
        StringBuilder url = new StringBuilder();
        url.append("https://host.example/player/red.html?");
        String packageName = context.getApplicationContext().getPackageName();
        // An empty package name leaves the URL ending at "?" with no parameters; otherwise it ends
        // like pn=<package>&vc=12.
        if(!TextUtils.isEmpty(packageName)){
            url.append("pn=").append(packageName);
            int version = getVersionCode(context);
            url.append("&").append("vc=").append(version);
        }
        return url.toString();
    }
    private static int getVersionCode(Context context){
        int version = 0;
        try {
            // A failed lookup is logged and gives version code 0.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
